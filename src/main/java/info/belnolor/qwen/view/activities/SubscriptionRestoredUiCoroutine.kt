/*
 * Sets the title from AppState.connected, using the app name with "(Unofficial)" removed and
 * trimmed. When connected, " (PRO) ✓" is added to the title and " (PRO)" to the content
 * description. It then refreshes the activity state.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import info.belnolor.qwen.R

suspend fun subscriptionRestoredUiCoroutine(activity: FrontActivity){


    activity.b.apply {
        if (AppState.connected) {
            titleView.text =

                activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim() + " (PRO) ✓"

            // The content description gets the PRO label without the check mark.
            titleView.contentDescription =

                activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim() + " (PRO)"
        } else {
            titleView.text =

                    activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim()

            titleView.contentDescription =

                activity.resources.getString(R.string.app_name)
                    .replace("(Unofficial)", "").trim()
        }
    }
    activity.refreshState()


}
