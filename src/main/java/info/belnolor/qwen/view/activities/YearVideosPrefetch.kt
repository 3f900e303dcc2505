package info.belnolor.qwen.view.activities

import kotlin.jvm.internal.Ref

/**
 * The returned result is dropped, so a failure here shows nothing.
 */
suspend fun FrontActivity.YearVideosPrefetch(urlRef: Ref.ObjectRef<String>) {
    fetchPlaylist(urlRef.element, true)
}

/** FrontActivity's launch block for a cached year list that is out of date. */
fun YearVideosPrefetch(activity: FrontActivity, path: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { activity.YearVideosPrefetch(Ref.ObjectRef<String>().apply { element = path }) }
