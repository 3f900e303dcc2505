package data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user's note: a title and its content. Notes are stored as a list; equal notes compare by both.
 */
public class NoteItem implements Serializable {
    public String title = "";
    public String text = "";

    public NoteItem() {
    }

    public NoteItem(String title, String content) {
        this.title = title;
        this.text = content;
    }

    /** The text under the name the note editor reads. */
    public String getContent() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteItem)) return false;
        NoteItem other = (NoteItem) o;
        return Objects.equals(title, other.title) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, text);
    }
}
