package app.content2

import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import data.NoteItem
import info.belnolor.qwen.view.activities.ListingActivity
import info.belnolor.supershapeview.view.SuperShapeEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the note editor's title and content in the place of note (null: a new note), closes the
 * editor and shows the notes list again.
 */
class SaveNoteBlock(
    private val screen: BaseActivity,
    private val indicator: WaitDialog,
    private val note: NoteItem?,
    private val titleField: SuperShapeEditText,
    private val contentField: SuperShapeEditText,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        indicator.show(screen)
        val saved = NoteItem(titleField.text.toString().trim(), contentField.text?.toString() ?: "")
        withContext(Dispatchers.IO) { NoteStore.save(note, saved) }
        indicator.doDismiss()
        closeNoteEditor()
        showNotes(screen)
    }

    companion object {
        /** Closes the note editor (the full-screen dialog that is showing). */
        @JvmStatic
        fun closeNoteEditor() {
            BaseDialog.getRunningDialogList().filterIsInstance<FullScreenDialog>().forEach { it.dismiss() }
        }

        /** The notes list: reloaded where it is shown, opened from anywhere else. */
        @JvmStatic
        fun showNotes(screen: BaseActivity) {
            if (screen is ListingActivity && screen.listingType == "NOTE") {
                screen.loadListing(null, "NOTE")
            } else {
                screen.openActivity(ListingActivity::class.java, arrayListOf("NOTE"))
            }
        }
    }
}
