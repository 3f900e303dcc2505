/*
 * Sets the title from AppState.streaming, then removes the UPGRADE entry of defaultItems from
 * AppState.channelList and points _chatList at that same list.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import info.belnolor.qwen.R

fun ProductRestoreUpdate(activity: FrontActivity) = with(activity) {

    // Unlike ProTitleUpdate, connected alone does not give the PRO title here.
    if (AppState.streaming) {

        b.titleTV.text =
            "${resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()} (PRO) \u2713"

        b.titleTV.contentDescription =
            "${resources.getString(info.belnolor.qwen.R.string.app_name).replace("(Unofficial)", "").trim()} (PRO)"

    } else {

        activity.b.titleTV.apply {
            text = activity.getString(R.string.app_full_name)
            contentDescription = activity.getString(R.string.app_full_name)
        }
    }

    // Exceptions in this step are swallowed, and the title set above stays.
    try {

        val upgrade = defaultItems().firstOrNull { it.type == "UPGRADE" }

        if (AppState.channelList.contains(upgrade))
            AppState.channelList.remove(upgrade)

        _chatList = AppState.channelList

    } catch (e: Exception) {

    }
}
