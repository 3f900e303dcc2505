package app.content2

import android.content.DialogInterface
import android.widget.ImageView
import data.NoteItem
import info.belnolor.supershapeview.view.SuperShapeEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes note (the notes left go to notesLeft), clears the editor, closes the confirmation and
 * the editor and shows the notes list again.
 */
class DeleteNoteBlock(
    private val screen: BaseActivity,
    private val notesLeft: Ref.ObjectRef<List<NoteItem>>,
    private val note: NoteItem,
    private val titleField: SuperShapeEditText,
    private val contentField: SuperShapeEditText,
    private val deleteButton: ImageView,
    private val saveButton: ImageView,
    private val confirmation: DialogInterface,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notesLeft.element = withContext(Dispatchers.IO) { NoteStore.delete(note) }
        titleField.setText("")
        contentField.setText("")
        confirmation.dismiss()
        SaveNoteBlock.closeNoteEditor()
        SaveNoteBlock.showNotes(screen)
    }
}
