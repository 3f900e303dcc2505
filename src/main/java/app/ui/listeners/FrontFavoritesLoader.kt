/*
 * Reads the saved reading list from app preferences into the caller's holder, then switches to the
 * main thread. There it hides the loading indicator and either opens the listing screen or shows
 * the empty-favorites dialog.
 */
package app.ui.listeners

import app.chat.AppState
import app.content2.BaseActivity
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import info.belnolor.qwen.view.activities.ListingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.VideoItem
import kotlin.jvm.internal.Ref

suspend fun FrontFavoritesLoader(context: FrontActivity, savedList: Ref.ObjectRef<List<VideoItem>?>, channel: BaseActivity.Channel) {
    // The preferences are read on the caller's dispatcher before the switch to Main. The holder is
    // filled so the caller can also see the list afterwards.
    savedList.element = (context.getAppPreferences()).readingList
    withContext(Dispatchers.Main) {
        LoadingIndicator.hide()
        var data = savedList.element
        var activity = AppState.currentTrackPath
        // Null and empty both show the empty-favorites dialog. Otherwise the list goes into
        // AppState.lessonList before ListingActivity opens with the channel name.
        if (!data.isNullOrEmpty()) {
            AppState.lessonList = data
            context.openActivity(ListingActivity::class.java, listOf(channel.name))
        }
        else {
            // The info dialog gets the favorites header, the article message, a go-back button, an
            // empty fourth text, AppState.transitionKey and the orange star drawable.
            context.showInfoDialog("SUCCESS", "BACK", context.getString(R.string.favorites_header), context.getString(R.string.favorites_message_article), context.getString(R.string.go_back), "", AppState.transitionKey, R.drawable.star_gradient_orange)
        }
    }
}
