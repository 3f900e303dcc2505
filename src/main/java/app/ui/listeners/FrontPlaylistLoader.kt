/*
 * Reads the saved playlist from app preferences into the caller's holder, then switches to the
 * main thread. There it hides the loading indicator and either opens the listing screen or shows
 * the empty-playlist dialog.
 */
package app.ui.listeners

import app.content2.BaseActivity
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import info.belnolor.qwen.view.activities.ListingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.VideoItem2
import kotlin.jvm.internal.Ref

suspend fun FrontPlaylistLoader(context: FrontActivity, savedList: Ref.ObjectRef<List<VideoItem2>>, channel: BaseActivity.Channel) {
    // The preferences are read on the caller's dispatcher before the switch to Main. The holder is
    // filled so the caller can also use the list afterwards.
    savedList.element = (context.getAppPreferences()).playlist
    withContext(Dispatchers.Main) {
        LoadingIndicator.hide()
        var data = savedList.element
        var activity = app.chat.AppState.currentTrackPath
        // Null and empty both show the empty-playlist dialog. Otherwise the list goes into
        // AppState.savedVideos before ListingActivity opens with the channel name as its only
        // argument.
        if (!data.isNullOrEmpty()) {
            app.chat.AppState.savedVideos = data
            context.openActivity(ListingActivity::class.java, listOf(channel.name))
        }
        else {
            // The dialog uses the my_playlist title with favorites_message, a go-back button, an
            // empty fourth text, AppState.transitionKey and the orange star drawable.
            context.showInfoDialog("SUCCESS", "BACK", context.getString(R.string.my_playlist), context.getString(R.string.favorites_message), context.getString(R.string.go_back), "", app.chat.AppState.transitionKey, R.drawable.star_gradient_orange)
        }
    }
}
