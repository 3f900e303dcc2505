/*
 * Opens a card's color picker based on what fetchCardContent returns. A non-empty list goes
 * straight to FrontActivity.showColorPicker. An empty list or a failed fetch triggers a fresh load
 * under a loading indicator, followed by the picker or an error dialog. Reloads run in the
 * activity's lifecycleScope and are routed by URL prefix to loadHttpCard or loadLocalCard, each
 * called with true.
 */
package app.ui.listeners

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.AppState
import app.content2.BaseActivity
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import kotlinx.coroutines.launch

class FrontCardFetchJob(
    private val activity: FrontActivity,
    private val card: BaseActivity.Channel
) {

    suspend fun run() {
        val f = activity.fetchCardContent(card.url)
        f.onSuccess { content: ArrayList<model.VideoItem2> ->

            if (content.isNotEmpty()) {
                FrontActivity.showColorPicker(activity,card, content)
                // A card already in AppState.staleUrls is loaded again after the picker is
                // shown, in the activity's lifecycle scope.
                if (AppState.staleUrls.contains(card.url))
                    activity.lifecycleScope.launch {
                        if (card.url.startsWith("http"))
                            activity.loadHttpCard(card.url, true)
                        else activity.loadLocalCard(card.url, true)


                    }
            }
            else {
                // An empty fetched list is treated like a failed fetch: the indicator is shown,
                // the card is loaded again, and the picker opens with the newly loaded items.
                val loadingIndicator = LoadingIndicator()
                loadingIndicator.color = ContextCompat.getColor(activity, R.color.bgColor)
                loadingIndicator.refreshUI()
                loadingIndicator.setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
                loadingIndicator.refreshUI()
                loadingIndicator.show()
                // This coroutine is not joined, so run returns while the load is still in progress
                // and the indicator stays up until a result arrives.
                activity.lifecycleScope.launch {
                    val result = if (card.url.startsWith("http"))
                        activity.loadHttpCard(card.url, true)
                    else activity.loadLocalCard(card.url, true)
                    result
                        .onSuccess {
                            LoadingIndicator.dismiss()
                            // The picker receives the freshly loaded items, not the empty list
                            // from the first fetch.
                            FrontActivity.showColorPicker(activity,card,it)

                        }
                    .onFailure {
                        LoadingIndicator.dismiss()
                        activity.showDialog(
                            activity.getString(R.string.whoops),
                            activity.getErrorMessage(it),
                            "NORMAL",
                            null
                        )
                    }


                }
            }
        }

        f.onFailure {
            // Show a loading indicator while the card content is loaded again
            val loadingIndicator = LoadingIndicator()
            loadingIndicator.color = ContextCompat.getColor(activity, R.color.bgColor)
            loadingIndicator.refreshUI()
            loadingIndicator.setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
            loadingIndicator.refreshUI()
            loadingIndicator.show()
            // Unlike the empty-content branch, this launch is joined below, so run does not return
            // until the reload and its dismiss or dialog have finished.
            activity.lifecycleScope.launch {
                val result = if (card.url.startsWith("http"))
                    activity.loadHttpCard(card.url, true)
                else activity.loadLocalCard(card.url, true)
                result
                    .onSuccess {
                        LoadingIndicator.dismiss()
                        FrontActivity.showColorPicker(activity,card,it)

                    }
                    .onFailure {
                        LoadingIndicator.dismiss()
                        activity.showDialog(
                            activity.getString(R.string.whoops),
                            activity.getErrorMessage(it),
                            "NORMAL",
                            null
                        )
                    }


            }
            .join()


            LoadingIndicator.dismiss()
        }
    }
}
