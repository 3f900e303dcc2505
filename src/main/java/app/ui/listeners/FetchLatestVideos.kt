/*
 * Fetches videos for the given title through the activity and hides the loading indicator shown by
 * the caller. It then reports the outcome: a non-empty result is saved and a Yes/No dialog is
 * shown, an empty result gives a notice, and a failure shows the activity's error text.
 */
package app.ui.listeners

import androidx.appcompat.app.AlertDialog
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.VideosActivity
import app.content2.BaseActivity
import dialogs.LoadingIndicator
import kotlin.jvm.internal.Ref

suspend fun FetchLatestVideos(activity: VideosActivity, xTitle: Ref.ObjectRef<String>) {
    val result = activity.fetchVideos(xTitle.element, true)
    result.onSuccess { videos ->
        LoadingIndicator.hide()
        if (videos.isNotEmpty()) {
            val item = app.chat.AppState.loadedListUrl
            // The videos are saved under AppState.loadedListUrl, which still contains "__free",
            // not under the stripped title that was used for the fetch.
            BaseActivity.saveVideos(item, videos, true)

            val message = activity.getString(R.string.fetched_latest)
            AlertDialog.Builder(activity).run {
               setTitle(activity.resources.getString(R.string.success))
               setMessage(message)
               setPositiveButton(activity.resources.getString(R.string.yes), ChannelDialogListener(1, activity))
               setNegativeButton(activity.resources.getString(R.string.no), DismissDialogListener(2))
               show()
            }
        }
        else {
            val title = activity.getString(R.string.none_at_moment)
            val msg = activity.getString(R.string.none_at_the_moment_msg)
            activity.showMessage(title, msg, "NORMAL", null)
        }

    }
    result.onFailure {
        LoadingIndicator.hide()
        val msg = activity.errorText(it)
        activity.showMessage("Whoops!", msg, "NORMAL", null)
    }
}
