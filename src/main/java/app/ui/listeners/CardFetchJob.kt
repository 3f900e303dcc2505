/*
 * Fetches the cards for a channel's model through the activity and shows the color picker, with a
 * forced refresh behind a loading indicator when the fetch returns nothing or fails. run inspects
 * the Result from fetchCards: a non-empty list opens the picker at once, an empty list starts a
 * retry job without waiting, and a failure starts an error job and waits for it. Every nested job
 * runs on the activity's lifecycleScope and calls refreshCards with force = true. The retry and
 * error jobs then dismiss the indicator and show either the picker or a whoops alert.
 */
package app.ui.listeners

import android.support.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.AppState
import app.content2.BaseActivity
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardFetchJob(
    private val activity: FrontActivity,
    private val channel: BaseActivity.Channel
) {
    suspend fun run(scope: CoroutineScope) {
        val result = activity.fetchCards(channel.model)
        result.getOrNull()?.let { cards ->
            if (cards.isNotEmpty()) {
                activity.showColorPicker(channel, cards)
                if (AppState.staleUrls.contains(channel.model)) {
                    // Only models in AppState.staleUrls get a background refresh, and it starts
                    // after the picker is already showing. Its Result is ignored, and
                    // lifecycleScope cancels it along with the activity.
                    activity.lifecycleScope.launch(block = CardRefreshJob(activity, channel)::run)
                }
            } else {
                // The indicator is shown here but dismissed only inside CardRetryJob, through the
                // static LoadingIndicator.dismiss() rather than through this instance.
                LoadingIndicator().apply {
                    backgroundColor = ContextCompat.getColor(activity, R.color.bgColor)
                    setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
                    show()
                }
                // The bound reference ::run matches launch's block type because run takes the
                // CoroutineScope that launch would otherwise supply as receiver.
                activity.lifecycleScope.launch(block = CardRetryJob(activity, channel)::run)
            }
        }
        result.exceptionOrNull()?.let {
            LoadingIndicator().apply {
                backgroundColor = ContextCompat.getColor(activity, R.color.bgColor)
                setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
                show()
            }
            // join makes this run wait until CardErrorJob has refreshed and shown either the
            // picker or the alert.
            activity.lifecycleScope.launch(block = CardErrorJob(activity, channel)::run)
                .join()
            // This runs only after the joined job has completed.
            LoadingIndicator.dismiss()
        }
    }

    private class CardRefreshJob(
        private val activity: FrontActivity,
        private val channel: BaseActivity.Channel
    ) {
        suspend fun run(scope: CoroutineScope) {
            activity.refreshCards(channel.model, force = true)
        }
    }

    private class CardRetryJob(
        private val activity: FrontActivity,
        private val channel: BaseActivity.Channel
    ) {
        suspend fun run(scope: CoroutineScope) {
            val result = activity.refreshCards(channel.model, force = true)
            // On success the picker opens with whatever list came back, even if it is empty again,
            // and no further retry follows.
            result.getOrNull()?.let { cards ->
                LoadingIndicator.dismiss()
                activity.showColorPicker(channel, cards)
            }
            result.exceptionOrNull()?.let { error ->
                LoadingIndicator.dismiss()
                activity.showAlert(
                    activity.getString(R.string.whoops),
                    activity.describeError(error),
                    "NORMAL",
                    null
                )
            }
        }
    }

    private class CardErrorJob(
        private val activity: FrontActivity,
        private val channel: BaseActivity.Channel
    ) {
        suspend fun run(scope: CoroutineScope) {
            val result = activity.refreshCards(channel.model, force = true)
            result.getOrNull()?.let { cards ->
                LoadingIndicator.dismiss()
                activity.showColorPicker(channel, cards)
            }
            result.exceptionOrNull()?.let { error ->
                LoadingIndicator.dismiss()
                activity.showAlert(
                    activity.getString(R.string.whoops),
                    activity.describeError(error),
                    "NORMAL",
                    null
                )
            }
        }
    }
}
