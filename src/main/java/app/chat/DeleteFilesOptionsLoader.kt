/*
 * Lists the files in a local folder, turns each into a display label, then builds and shows a dark
 * bottom menu on the main thread for deleting from local storage. The file list is stored in the
 * shared filesRef holder before the menu is built. The PickListener that handles taps is given
 * that same holder, the activity and the folder path.
 */
package app.chat

import androidx.core.content.ContextCompat
import app.content2.BaseActivity
import com.kongzue.dialogx.dialogs.BottomMenu
import info.belnolor.qwen.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pickers.PickListener

class DeleteFilesOptionsLoader(
    private val filesRef: Ref.ObjectRef<ArrayList<File>>,
    private val storage: BaseActivity,
    private val folderPath: String,
    private val fileNames: ArrayList<String>
) {

    suspend fun invokeSuspend() {
        filesRef.element = storage.getLocalFiles(folderPath)
        for (file: File in filesRef.element) {
            // Every ".mp3" and ".mp4" in the name is removed, not only a trailing extension, and
            // underscores become spaces. For example, a name "my_song.mp3" becomes "my song".
            val fileName = AppUtils.getFileName(file.path)
                .replace(".mp3", "")
                .replace(".mp4", "")
                .replace("_", " ")
            // Only non-empty labels are added, each prefixed with a cross mark.
            if (fileName.isNotEmpty()) fileNames.add("\u2573  $fileName")
        }

        // The menu is built and shown on the main dispatcher; the file listing above runs on
        // whatever dispatcher called this.
        withContext(Dispatchers.Main) {
            BottomMenu.build().apply {
                setOnMenuItemClickListener(PickListener(filesRef, storage, folderPath, 1))
                setTheme(com.kongzue.dialogx.DialogX.THEME.DARK)
                setBackgroundColor(ContextCompat.getColor(storage, R.color.bgColor))
                setTitle(storage.getString(R.string.delete_from_local_storage))
                setMenuList(fileNames as List<CharSequence>)
                show()
            }
        }
    }
}
