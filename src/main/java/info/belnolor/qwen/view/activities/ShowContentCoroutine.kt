/*
 * Loads a list for a path with the loader that the path's form calls for, and usually shows it in
 * a text sheet. The branch depends on both the path and the activity's video mode. Every branch
 * leaves its Result's exception in cls, so one shared block at the end hides the indicator and
 * reports any failure. Only the video-mode HTTP branch skips the sheet and opens VideosActivity
 * instead.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import dialogs.LoadingIndicator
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
    // Assigned once in each branch below. In the test that follows, && binds tighter than ||, so
    // the first clause is a playlist path outside video mode; a video-mode playlist path lacking
    // /p.txt, /e.txt, /a.txt and /bg.txt goes on to the HTTP or file branch.
    val cls: Throwable?
    if (path.contains("/playlists/") && !activity.isVideoMode ||
        (activity.isVideoMode && path.contains("/p.txt")) ||
        path.contains("/e.txt") ||
        path.contains("/a.txt") ||
        path.contains("/bg.txt")) {

        val r = activity.loadItems(path, true)
        if (r.isSuccess) {
            val ss = r.getOrThrow()
            LoadingIndicator.hide()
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
            val r = activity.loadItems(path, true)
            if (r.isSuccess) {
                val ss = r.getOrThrow()
                LoadingIndicator.hide()
                // In video mode an HTTP list is handed to VideosActivity through AppState.messages
                // instead of a sheet.
                AppState.messages = ss as ArrayList<VideoItem2>
                activity.openActivity(VideosActivity::class.java, arrayListOf())
            }
            cls = r.exceptionOrNull()
        } else {
            val r = activity.loadItemsRemote(path, true)
            if (r.isSuccess) {
                val ss = r.getOrThrow()
                LoadingIndicator.hide()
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
        // Any path not starting with "http" is read as a local file.
        val r = activity.loadItemsFromFile(path, true)
        if (r.isSuccess) {
            val ss = r.getOrThrow()
            LoadingIndicator.hide()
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

    if (cls != null) {
        LoadingIndicator.hide()
        val handleText = activity.getString(R.string.whoops)
        val em = activity.errorText(cls)
        activity.showDialog(handleText,  em, "NORMAL", null)
    }
}

/**
 * heading becomes the category and subheading the category color.
 */
suspend fun FrontActivity.ShowContentCoroutine(heading: String, subheading: String, url: Ref.ObjectRef<String>) =
    showContentCoroutine(this, url, heading, subheading)
