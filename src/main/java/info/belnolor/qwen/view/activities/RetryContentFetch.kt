/*
 * Fetches content again with the flag set to true. It then hides every LoadingIndicator and shows
 * either the text sheet with the result or an error dialog.
 */
package info.belnolor.qwen.view.activities

import dialogs.LoadingIndicator
import kotlin.jvm.internal.Ref

suspend fun FrontActivity.RetryContentFetch(heading: String, subheading: String, url: Ref.ObjectRef<String>) {

    // Pick the loader by the kind of address
    val result = if (!url.element.contains("/playlists/")) {
        // Reached only without /playlists/, so an http address containing /playlists/ goes to
        // fetchPlaylist instead.
        if (url.element.startsWith("http")) fetchFromUrl(url.element, true) else fetchFromPath(url.element, true)
    } else {
        fetchPlaylist(url.element, true)
    }

    result.onSuccess { channels ->

        LoadingIndicator.hideAll()

        showTextSheetWithDefaults(heading, url.element, subheading, message = channels)
    }

    result.onFailure { ex ->

        LoadingIndicator.hideAll()

        showMessageDialog(
            getString(info.belnolor.qwen.R.string.whoops), errorMessage(ex),
            "NORMAL", null
        )
    }
}
