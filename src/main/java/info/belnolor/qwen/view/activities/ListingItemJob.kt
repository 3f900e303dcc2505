package info.belnolor.qwen.view.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.VideoItem
import models.ListingItem
import kotlin.jvm.internal.Ref

/**
 * The action on a row of the listing: the list is shown again without item; rows gets the rows
 * left.
 */
class ListingItemJob(
    private val rows: Ref.ObjectRef<List<VideoItem>>,
    private val activity: ListingActivity,
    private val item: ListingItem,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            activity.loadListing(item, "")
            rows.element = activity.items
        }
    }
}
