/*
 * Fetches a playlist with the flag set to true. On success it stores the result in
 * AppState.messages before dismissing the wait dialog and opening VideosActivity with the item's
 * type passed twice. On failure it dismisses the dialog and shows an error dialog with
 * errorMessage's text.
 */
package info.belnolor.qwen.view.activities

import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.jvm.internal.Ref
import app.content2.BaseActivity
import app.chat.AppState

suspend fun FrontActivity.YearVideosLaunch(
    urlRef: Ref.ObjectRef<String>,
    loadingIndicator: WaitDialog,
    item: BaseActivity.Channel
) {

    val response = fetchPlaylist(urlRef.element, true)

    if (response.isSuccess) {

        // getOrThrow cannot throw here because isSuccess was checked.
        AppState.messages = response.getOrThrow()

        loadingIndicator.doDismiss()

        openActivity(VideosActivity::class.java, arrayListOf(item.type, item.type))

    } else {
        response.onFailure { e ->

            loadingIndicator.doDismiss()

            showMessageDialog(
                getString(info.belnolor.qwen.R.string.whoops), errorMessage(e),
                "NORMAL", null
            )

        }
    }

}

/** FrontActivity's launch block when reading the cached year list failed: the list is fetched again. */
fun YearVideosFallback(activity: FrontActivity, path: String, mb3: WaitDialog, n: BaseActivity.Channel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { activity.YearVideosLaunch(Ref.ObjectRef<String>().apply { element = path }, mb3, n) }
