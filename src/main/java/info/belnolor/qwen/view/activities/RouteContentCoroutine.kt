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
        activity.loadItems(path, true)
    } else {
        // In video mode HTTP paths go through loadItems, otherwise through loadItemsRemote. Any
        // path not starting with "http" is read as a local file.
        if (path.startsWith("http"))
            if (activity.isVideoMode) {
                activity.loadItems(path, true)
            } else {
                activity.loadItemsRemote(path, true)
            }
        else
            activity.loadItemsFromFile(
                path,
                true
            )
    }
}

suspend fun FrontActivity.RouteContentCoroutine(url: Ref.ObjectRef<String>) = routeContentCoroutine(this, url)
