/*
 * Opens QuoteActivity for a .list link, first from sessions the activity loads and otherwise by
 * fetching and parsing the text behind the link. Both successful paths store the banner in
 * AppState.errorMessage and the entries in AppState.messages before opening the screen, so
 * QuoteActivity gets them from shared state rather than from the intent. A loading indicator
 * covers only the fetch, and each outcome of the fetch hides it before a dialog or screen appears.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import dialogs.LoadingIndicator
import info.belnolor.qwen.R
import kotlin.jvm.internal.Ref
import app.content.ContentParser

suspend fun handleOnlineContentCoroutine(
    activity: FrontActivity,
    detailsUrl: Ref.ObjectRef<String>,
    bannerPath: String,
) {

    // A failed or empty session result falls through to the network fetch below.
    val result = activity.loadSessions(detailsUrl.element)
    if (result.isSuccess) { val ctns = result.getOrThrow()
        if (ctns.isNotEmpty()) { val __items = ctns
            AppState.errorMessage = bannerPath
                                          AppState.messages = __items
                                          activity.openActivity(QuoteActivity::class.java, arrayListOf())
                     return 
        }
    }

    val ll = LoadingIndicator()
    ll.setMessageContent(activity.getString(R.string.just_a_second_fetching_content))
    ll.show()
    ll.start()
    // The double-underscore form is replaced first; the other order would turn "a__free.list" into
    // "a_.list" instead of "a.list".
    val path = detailsUrl.element.replace("__free.list", ".list").replace("_free.list", ".list")
    val textResult = activity.loadText(path, true)
    if (textResult.isSuccess) { val ctn = textResult.getOrThrow()
        LoadingIndicator.hide()
        val lands = ContentParser.parseSections(ctn)

        if (lands.isEmpty()) {
            
            activity.showDialog("Empty", "Content not ready. Please contact us if this problem persists.", "NORMAL", null)

        } else {
            AppState.errorMessage = bannerPath
            AppState.messages = lands
            activity.openActivity(QuoteActivity::class.java, arrayListOf())
        }
    }
    
    // Runs only on failure, since a successful result carries no exception.
    if (textResult.exceptionOrNull() != null ) {
        LoadingIndicator.hide()

        activity.showDialog(
            activity.getString(R.string.failed_to_fetch_content),
            activity.getString(R.string.is_your_internet_connection_on),
            "NORMAL",
            null
        )
    }
}

/** FrontActivity's launch block for a .list link: runs handleOnlineContentCoroutine with title as the banner. */
fun HandleOnlineContentCoroutine(activity: FrontActivity, url: String, title: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { handleOnlineContentCoroutine(activity, Ref.ObjectRef<String>().apply { element = url }, title) }
