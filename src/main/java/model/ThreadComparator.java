package model;

import java.util.Comparator;

import models.ChatThread;

/**
 * Orders chat threads by their last change, the newest first.
 */
public final class ThreadComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return ((ChatThread) second).updatedAt.compareTo(((ChatThread) first).updatedAt);
    }
}
