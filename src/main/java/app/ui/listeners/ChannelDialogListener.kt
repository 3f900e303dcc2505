package app.ui.listeners

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.chat.AppState
import info.belnolor.qwen.view.activities.VideosActivity
import kotlinx.coroutines.launch

/**
 * A button of the videos screen's dialogs; kind picks the case. Case 1, "Yes" after the latest
 * videos were fetched and saved: the screen shows them.
 */
class ChannelDialogListener(private val kind: Int, private val activity: VideosActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (kind) {
            1 -> activity.lifecycleScope.launch {
                // Read back from the cache FetchLatestVideos saved them to.
                activity.fetchCards(AppState.loadedListUrl).onSuccess { videos ->
                    if (videos.isNotEmpty()) {
                        activity.videos = videos
                        activity.loadVideos()
                    }
                }
            }
        }
    }
}
