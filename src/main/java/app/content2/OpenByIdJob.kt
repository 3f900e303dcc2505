/*
 * Loads the saved playlist from AppPreferences on the caller's dispatcher and keeps it in the
 * shared Ref. Then, on the main thread, it resets the loading indicator and either opens the list
 * screen or shows a dialog for an empty playlist.
 */
package app.content2

import app.chat.AppPreferences
import app.chat.AppState
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.ListingActivity
import model.VideoItem2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openByIdJob(
    videos: Ref.ObjectRef<List<VideoItem2?>?>,
    activity: BaseActivity, title: String?
) {
    videos.element = AppPreferences(activity).playlist

    withContext(Dispatchers.Main) {
        run {
            LoadingIndicator.reset()
            // A null or empty playlist shows the favorites dialog; otherwise the items go to
            // AppState before ListingActivity opens with the title.
            if (videos.element != null && !videos.element!!.isEmpty()) {
                AppState.setSavedVideos(videos.element)
                activity.openActivity(ListingActivity::class.java, arrayListOf(title))
            } else activity.showSuccessDialog(
                "SUCCESS",
                "BACK",
                activity.getString(R.string.my_playlist),
                activity.getString(R.string.favorites_message),
                activity.getString(R.string.go_back),
                "",
                AppState.getTransitionKey(),
                R.drawable.star_gradient_orange
            )
        }
    }
}
