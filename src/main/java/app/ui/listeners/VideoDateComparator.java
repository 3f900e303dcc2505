/*
 * Sorts VideoItem2 values in descending order of their date field, with null dates placed after
 * non-null ones.
 */
package app.ui.listeners;

import model.VideoItem2;

import java.util.Comparator;

public final class VideoDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
		// newest first
		return kotlin.comparisons.ComparisonsKt.compareValues(((VideoItem2)t2).date, ((VideoItem2)t1).date);
		}
}
