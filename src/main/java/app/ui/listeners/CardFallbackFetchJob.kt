/*
 * Loads the cards for a channel's model through the activity and opens its color picker with them.
 * When the first fetch yields no cards or fails, it falls back to a forced refresh behind a
 * loading indicator. run is the entry point, and each nested job is started on the activity's
 * lifecycleScope, so it ends with the activity. The retry and error jobs share the same steps:
 * refresh with force = true, dismiss the indicator, then show either the picker or a whoops alert
 * built from describeError.
 */
package app.ui.listeners

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat.AppState
import app.content2.BaseActivity
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardFallbackFetchJob(
    private val activity: FrontActivity,
    private val channel: BaseActivity.Channel
) {
    suspend fun run(scope: CoroutineScope) {
        val result = activity.fetchCards(channel.model)
        result.getOrNull()?.let { cards ->
            if (cards.isNotEmpty()) {
                activity.showColorPicker(channel, cards)
                if (AppState.staleUrls.contains(channel.model)) {
                    // Passing run as a bound reference fits the CoroutineScope receiver block that
                    // launch expects, so the launched scope becomes run's argument. This refresh
                    // uses force = false and is not awaited.
                    activity.lifecycleScope.launch(block = CardFallbackRefreshJob(activity, channel)::run)
                }
            } else {
                // No cards came back, so the indicator stays up until the retry job dismisses it.
                LoadingIndicator().apply {
                    backgroundColor = ContextCompat.getColor(activity, R.color.bgColor)
                    setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
                    show()
                }
                // This launch is not joined, so this run returns while the retry is still in
                // flight.
                activity.lifecycleScope.launch(block = CardFallbackRetryJob(activity, channel)::run)
            }
        }
        result.exceptionOrNull()?.let {
            LoadingIndicator().apply {
                backgroundColor = ContextCompat.getColor(activity, R.color.bgColor)
                setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
                show()
            }
            // Joined, unlike the retry above, so this run suspends until the error job has shown
            // the picker or the alert.
            activity.lifecycleScope.launch(block = CardFallbackErrorJob(activity, channel)::run)
                .join()
            LoadingIndicator.dismiss()
        }
    }

    private class CardFallbackRefreshJob(
        private val activity: FrontActivity,
        private val channel: BaseActivity.Channel
    ) {
        suspend fun run(scope: CoroutineScope) {
            activity.refreshCards(channel.model, force = false)
        }
    }

    private class CardFallbackRetryJob(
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

    private class CardFallbackErrorJob(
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
