package data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user's note: a title and its content. Notes are stored as a list; equal notes compare by both.
 */
public class NoteItem implements Serializable {
    public String title = "";
    public String content = "";

    public NoteItem() {
    }

    public NoteItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteItem)) return false;
        NoteItem other = (NoteItem) o;
        return Objects.equals(title, other.title) && Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, content);
    }
}
