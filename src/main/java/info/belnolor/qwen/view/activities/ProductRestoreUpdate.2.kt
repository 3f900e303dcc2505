package info.belnolor.qwen.view.activities

import info.belnolor.qwen.R

/**
 * Text and content description get the same string, so screen readers announce the visible title.
 */
fun ProductRestoreUpdate(activity: FrontActivity) {

    activity.binding.titleTV.apply {
        text = activity.getString(R.string.app_full_name)
        contentDescription = activity.getString(R.string.app_full_name)
    }
}
