package info.belnolor.qwen.view.activities

import kotlin.jvm.internal.Ref

/**
 * The returned result is dropped, so a failure here shows nothing.
 */
suspend fun FrontActivity.YearVideosPrefetch(urlRef: Ref.ObjectRef<String>) {
    fetchPlaylist(urlRef.element, true)
}
