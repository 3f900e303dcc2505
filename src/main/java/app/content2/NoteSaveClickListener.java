/*
 * Checks the note editor's title and, if it is present, starts a coroutine in the screen's
 * lifecycle scope on the main dispatcher to save the note through SaveNoteBlock. A
 * LoadingIndicator is created and given its message here, then handed to the block together with
 * the note and both fields. The note may be null and is passed on unchanged.
 */
package app.content2;

import android.text.Editable;
import android.view.View;

import dialogs.LoadingIndicator;

import info.belnolor.supershapeview.view.SuperShapeEditText;

import async.CoroutineLauncher;
import data.NoteItem;
import kotlinx.coroutines.Dispatchers;
import util.CollectionUtils;
import text.StringExtensions;

public final class NoteSaveClickListener implements View.OnClickListener {
    public final SuperShapeEditText titleField;
    public final BaseActivity screen;
    public final NoteItem notebook;
    public final SuperShapeEditText contentField;

    public NoteSaveClickListener(SuperShapeEditText titleField, BaseActivity screen, NoteItem notebook, SuperShapeEditText contentField) {
        this.titleField = titleField;
        this.screen = screen;
        this.notebook = notebook;
        this.contentField = contentField;
    }

    @Override
    public final void onClick(View view) {
        NoteItem note = this.notebook;
        SuperShapeEditText contentField = this.contentField;
        final BaseActivity screen = this.screen;
        SuperShapeEditText titleField = this.titleField;
        Editable title = titleField.getText();
        // The title is rejected when it is null, empty or blank, so "   " sets the "Title Needed"
        // error and nothing is saved. The content field is not checked, so an empty body is
        // accepted.
        if (title == null || title.length() == 0 || (title = titleField.getText()) == null || StringExtensions.isBlank(title)) {
            titleField.setError("Title Needed");
            return;
        }
        LoadingIndicator indicator = new LoadingIndicator();
        indicator.setMessageContent("Loading Notes..");
        CoroutineLauncher.launch(
                CollectionUtils.lifecycleScope(screen),
                Dispatchers.getMain(),
                new SaveNoteBlock(
                        screen,
                        indicator,
                        note,
                        titleField,
                        contentField,
                        null
                ), 2);
    }
}
