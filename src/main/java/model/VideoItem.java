package model;

import java.io.Serializable;
import java.util.Objects;

import dialogs.DialogItem;

/**
 * One entry of a content list: a lesson, an article or a link. Lists of it are stored with Paper
 * and in the preferences (reading list, favourites), so equal entries compare by content.
 */
public class VideoItem implements Serializable, DialogItem {
    public String url = "";
    public String title;
    public String subtitle = "";
    public String path = "";
    /** The lesson's asset or README reference, "name.md" or "name#heading". */
    public String reference = "";
    public String heading = "";
    /** The channel the entry was saved from; not part of its identity. */
    public String chatId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoItem other = (VideoItem) o;
        return Objects.equals(url, other.url) && Objects.equals(title, other.title)
                && Objects.equals(path, other.path) && Objects.equals(reference, other.reference);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, title, path, reference);
    }
}
