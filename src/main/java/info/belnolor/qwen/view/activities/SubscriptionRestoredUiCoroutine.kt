package info.belnolor.qwen.view.activities

import app.chat.AppState
import info.belnolor.qwen.R

suspend fun subscriptionRestoredUiCoroutine(activity: FrontActivity){


    // "(Unofficial)" is stripped from the app name. The check mark goes only in the visible text,
    // so the spoken description stays plain.
    activity.b.apply {
        if (AppState.connected) {
            titleTV.text =

                activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim() + " (PRO) ✓"

            titleTV.contentDescription =

                activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim() + " (PRO)"
        } else {
            titleTV.text =

                    activity.resources.getString(R.string.app_name)
                        .replace("(Unofficial)", "").trim()

            titleTV.contentDescription =

                activity.resources.getString(R.string.app_name)
                    .replace("(Unofficial)", "").trim()
        }
    }
    activity.refreshState()


}
