package info.belnolor.qwen.view.activities

import kotlin.jvm.internal.Ref

/**
 * Routes content loading based on path prefix.
 *
 * Tries to detect whether `currentPath` is a playlist path or an HTTP resource
 * and delegates to the appropriate loader (FrontActivity load helpers).
 */
suspend fun routeContentCoroutine(
    activity: FrontActivity,
    currentPath: Ref.ObjectRef<String>
) {
    val path = currentPath.element
    if (path.contains("/playlists/")) {
        activity.refreshCards(path, true)
    } else {
        // In video mode HTTP paths go through refreshCards, otherwise through loadHttpCard. Any
        // path not starting with "http" is read as a local file.
        if (path.startsWith("http"))
            if (activity.isVideoMode) {
                activity.refreshCards(path, true)
            } else {
                activity.loadHttpCard(path, true)
            }
        else
            activity.loadLocalCard(
                path,
                true
            )
    }
}
