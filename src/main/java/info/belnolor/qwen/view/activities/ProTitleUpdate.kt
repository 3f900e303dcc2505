/*
 * Sets the title text and its content description from AppState, then calls refreshUi. Either
 * streaming or connected counts as PRO; otherwise the plain app name is shown, with "(Unofficial)"
 * removed and the rest trimmed.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState

suspend fun FrontActivity.ProTitleUpdate() {

    if (AppState.streaming || AppState.connected) {

        // For an app name of "X (Unofficial)" the text becomes "X (PRO) ✓"; the description below
        // leaves out the check mark.
        b.titleTV.text =
            "${resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()} (PRO) \u2713"


        b.titleTV.contentDescription =
            "${resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()} (PRO)"


    } else {

        b.titleTV.text = resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()

        b.titleTV.contentDescription = resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()
    }

    refreshUi()

}

/** FrontActivity's last start-up step on the main thread: the title shows the plan. */
fun ScreenPrefetch(activity: FrontActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { activity.ProTitleUpdate() }
