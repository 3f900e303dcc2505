/*
 * Runs when the user confirms a note deletion. It starts a coroutine on the main dispatcher in the
 * screen's lifecycle scope. The DeleteNoteBlock it launches receives the note, both editor fields,
 * both action buttons and the dialog interface. The deletion and any UI updates happen inside that
 * block, not in this listener.
 */
package app.content2;

import android.content.DialogInterface;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref.ObjectRef;

import info.belnolor.supershapeview.view.SuperShapeEditText;

import java.util.ArrayList;
import java.util.List;

import async.CoroutineLauncher;
import data.NoteItem;
import kotlinx.coroutines.Dispatchers;
import util.CollectionUtils;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final NoteItem note;
    public final SuperShapeEditText titleField;
    public final SuperShapeEditText contentField;
    public final ImageView deleteButton;
    public final ImageView saveButton;
    public final BaseActivity screen;

    public DeleteConfirmListener(
            BaseActivity screen,
            NoteItem note,
            SuperShapeEditText titleField,
            SuperShapeEditText contentField,
            ImageView deleteButton,
            ImageView saveButton
    ) {
        this.screen = screen;
        this.note = note;
        this.titleField = titleField;
        this.contentField = contentField;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NoteItem note = this.note;
        SuperShapeEditText titleField = this.titleField;
        SuperShapeEditText contentField = this.contentField;
        ImageView deleteButton = this.deleteButton;
        ImageView saveButton = this.saveButton;
        final BaseActivity screen = this.screen;

        // A fresh empty list is wrapped in a Kotlin ObjectRef so the coroutine block can replace
        // it with another list and the new value stays visible through the shared reference.
        ObjectRef ref = new ObjectRef<List<? extends NoteItem>>();
        ref.element = new ArrayList<>();

        // The scope is taken from the screen rather than from the dialog, so the launched work is
        // tied to the screen's lifecycle.
        CoroutineLauncher.launch(
                CollectionUtils.lifecycleScope(screen),
                Dispatchers.getMain(),
                new DeleteNoteBlock(screen, ref, note, titleField,
                        contentField, deleteButton, saveButton, dialogInterface, null), 2);
    }
}
