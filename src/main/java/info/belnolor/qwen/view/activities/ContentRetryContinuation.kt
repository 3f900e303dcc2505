package info.belnolor.qwen.view.activities

import com.kongzue.dialogx.dialogs.WaitDialog
import kotlin.jvm.internal.Ref

/**
 * Both outcomes call WaitDialog.dismiss() first, so the caller's indicator is closed before
 * the sheet or error dialog.
 */
suspend fun FrontActivity.ContentRetryContinuation(heading: String, subheading: String, url: Ref.ObjectRef<String>) {

    // Pick the loader by the kind of address
    val result = if (!url.element.contains("/playlists/")) {
        // Addresses not starting with "http" go to loadLocalCard.
        if (url.element.startsWith("http")) loadHttpCard(url.element, true) else loadLocalCard(url.element, true)
    } else {
        refreshCards(url.element, true)
    }

    result.onSuccess { channels ->

        WaitDialog.dismiss()

        showTextSheetWithDefaults(heading, url.element, subheading, message = channels)
    }

    result.onFailure { ex ->

        WaitDialog.dismiss()

        showDialog(
            getString(info.belnolor.qwen.R.string.whoops), errorMessage(ex),
            "NORMAL", null
        )
    }
}
