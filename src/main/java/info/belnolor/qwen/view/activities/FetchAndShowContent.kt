package info.belnolor.qwen.view.activities

import androidx.lifecycle.lifecycleScope
import dialogs.LoadingIndicator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.chat.AppState

/**
 * url is a Ref.ObjectRef, so the coroutines launched below get the same holder this function
 * reads.
 */
suspend fun FrontActivity.FetchAndShowContent(heading: String, subheading: String, url: Ref.ObjectRef<String>) {

    val channels = fetchContent(url.element)

    channels.onSuccess {

        // An empty successful result is handled like a miss: a loading indicator is shown and
        // ShowContentCoroutine takes over.
        if (it.isNotEmpty()) {

            // Text lists always go to the sheet; other content opens as videos when video mode is on
            if (isVideoMode && !url.element.contains("/p.txt") && !url.element.contains("/e.txt")
                && !url.element.contains("/a.txt") && !url.element.contains("/bg.txt")
            ) {

                // Set before opening VideosActivity so AppState.messages already holds this
                // result.
                AppState.messages = it
                openActivity(VideosActivity::class.java, arrayListOf())

            } else {

                showTextSheetWithDefaults(heading, url.element, subheading, message = it)
            }

            // A recent-model address also gets RouteContentCoroutine, on top of the screen opened
            // above.
            if (AppState.staleUrls.contains(url.element)) {
                lifecycleScope.launch { RouteContentCoroutine(url) }
            }

        } else {

            LoadingIndicator().apply {
                text = getString(info.belnolor.qwen.R.string.just_a_second_fetching_content)
                show()
                start()
            }

            lifecycleScope.launch { ShowContentCoroutine(heading, subheading, url) }
        }
    }

    // On failure, an indicator is shown and RetryContentFetch takes over; its
    // LoadingIndicator.hideAll() closes it.
    channels.onFailure {

        LoadingIndicator().apply {
            text = getString(info.belnolor.qwen.R.string.just_a_second_fetching_content)
            show()
            start()
        }

        lifecycleScope.launch {
            RetryContentFetch(heading, subheading, url)
        }
    }

}

/** FrontActivity's launch block for a link: url is the sheet's mode, title its heading, path the content. */
fun FetchAndShowContent(activity: FrontActivity, url: String, title: String, path: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { activity.FetchAndShowContent(url, title, Ref.ObjectRef<String>().apply { element = path }) }
