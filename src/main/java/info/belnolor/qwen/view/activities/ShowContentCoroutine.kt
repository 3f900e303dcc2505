package info.belnolor.qwen.view.activities

import app.chat.AppState
import com.kongzue.dialogx.dialogs.WaitDialog
import info.belnolor.qwen.R
import kotlin.jvm.internal.Ref
import model.VideoItem2

suspend fun showContentCoroutine(
    activity: FrontActivity,
    path: Ref.ObjectRef<String>,
    category: String,
    categoryColor: String,
   
) {
    val path = path.element
    var catColor = categoryColor
    // cls is set exactly once in every branch, so the error dialog below covers all loaders.
    val cls: Throwable?
    if (path.contains("/playlists/") && !activity.isVideoMode ||
        (activity.isVideoMode && path.contains("/p.txt")) ||
        path.contains("/e.txt") ||
        path.contains("/a.txt") ||
        path.contains("/bg.txt")) {

        // Playlist paths outside video mode, "/p.txt" in video mode, and "/e.txt", "/a.txt" or
        // "/bg.txt" in any mode load through refreshCards into a text sheet.
        val r = activity.refreshCards(path, true)
        if (r.isSuccess) {
            val ss = r.getOrThrow()
            // The indicator is hidden here only on success; failures hide it in the final check.
            WaitDialog.dismiss()
            FrontActivity.showTextSheetWithDefaults(
                activity,
                category,
                path,
                catColor,
                null,
                ss as ArrayList<VideoItem2>,
                8
            )
        }
        cls = r.exceptionOrNull()
    } else if (path.startsWith("http")) {
        if (activity.isVideoMode) {
            val r = activity.refreshCards(path, true)
            if (r.isSuccess) {
                val ss = r.getOrThrow()
                WaitDialog.dismiss()
                // In video mode an HTTP list is handed to VideosActivity through AppState.sessions
                // instead of a sheet.
                AppState.messages = ss as ArrayList<VideoItem2>
                activity.openActivity(VideosActivity::class.java, arrayListOf())
            }
            cls = r.exceptionOrNull()
        } else {
            val r = activity.loadHttpCard(path, true)
            if (r.isSuccess) {
                val ss = r.getOrThrow()
                WaitDialog.dismiss()
                FrontActivity.showTextSheetWithDefaults(
                    activity,
                    category,
                    path,
                    catColor,
                    null,
                    ss as ArrayList<VideoItem2>,
                    8
                )
            }
            cls = r.exceptionOrNull()
        }
    } else {
        val r = activity.loadLocalCard(path, true)
        if (r.isSuccess) {
            val ss = r.getOrThrow()
            WaitDialog.dismiss()
            FrontActivity.showTextSheetWithDefaults(
                activity,
                category,
                path,
                catColor,
                null,
                ss as ArrayList<VideoItem2>,
                8
            )
        }
        cls = r.exceptionOrNull()
    }

    // Any loader failure shows a dialog with the text from errorMessage.
    if (cls != null) {
        WaitDialog.dismiss()
        val handleText = activity.getString(R.string.whoops)
        val em = activity.errorMessage(cls)
        activity.showDialog(handleText,  em, "NORMAL", null)
    }
}
