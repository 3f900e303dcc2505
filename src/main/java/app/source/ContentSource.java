package app.source;

/** A source of content lists: a new, empty list to fill. */
public interface ContentSource {
    Object newList();
}
