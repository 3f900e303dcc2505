/*
 * Compares video items by passing the second item's date first to compareValues, which puts later
 * dates ahead of earlier ones. compareValues treats a null date as smallest, so items without a
 * date sort last. Elements that are not VideoItem2 make the casts throw ClassCastException.
 */
package app.ui.listeners;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import model.VideoItem2;

// Orders items by their date, descending.
public final class VideoNewestFirstComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        VideoItem2 secondItem = (VideoItem2) second;
        VideoItem2 firstItem = (VideoItem2) first;
        return ComparisonsKt.compareValues(secondItem.date, firstItem.date);
    }
}
