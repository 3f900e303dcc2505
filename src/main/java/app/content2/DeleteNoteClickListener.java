/*
 * Handles the delete button of a full-screen note editor. A note that was never saved (null) just
 * closes the editor. Otherwise a yes/no dialog naming the note appears, and only the yes button
 * hands over to DeleteConfirmListener, which launches the deletion. The editor fields and buttons
 * are passed through untouched so the later coroutine can update them.
 */
package app.content2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.kongzue.dialogx.dialogs.FullScreenDialog;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeEditText;

import app.ui.listeners.DismissClickListener;
import data.NoteItem;
import format.MessageFormatter;

public final class DeleteNoteClickListener implements View.OnClickListener {
    public final FullScreenDialog dialog;
    public final BaseActivity screen;
    public final SuperShapeEditText titleField;
    public final SuperShapeEditText contentField;
    public final ImageView deleteButton;
    public final ImageView saveButton;
    public final NoteItem note;

    public DeleteNoteClickListener(
            NoteItem note,
            FullScreenDialog dialog,
            BaseActivity screen,
            SuperShapeEditText titleField,
            SuperShapeEditText contentField,
            ImageView deleteButton,
            ImageView saveButton
    ) {
        this.note = note;
        this.dialog = dialog;
        this.screen = screen;
        this.titleField = titleField;
        this.contentField = contentField;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
    }

    @Override
    public final void onClick(View view) {
        SuperShapeEditText titleField = this.titleField;
        SuperShapeEditText contentField = this.contentField;
        ImageView deleteButton = this.deleteButton;
        ImageView saveButton = this.saveButton;
        FullScreenDialog dialog = this.dialog;
        final BaseActivity screen = this.screen;

        NoteItem note = this.note;

        // A null note (a new one) only closes the editor, without asking anything.
        if (note == null) {
            dialog.dismiss();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setTitle(MessageFormatter.format("Delete '", note.title, "'"));
        builder.setMessage(MessageFormatter.format("You are about to delete '", note.title, "'.Are you sure?"));
        // The confirm listener gets the same screen, note and views but not the FullScreenDialog,
        // so nothing on this path dismisses the editor itself.
        DialogInterface.OnClickListener onClickListener = new DeleteConfirmListener(screen, note, titleField, contentField, deleteButton, saveButton);
        builder.setPositiveButton(screen.getResources().getString(R.string.yes), onClickListener);
        // The no button only dismisses through DismissClickListener; nothing is deleted.
        builder.setNegativeButton(screen.getResources().getString(R.string.no), new DismissClickListener(4));
        builder.show();
    }
}
