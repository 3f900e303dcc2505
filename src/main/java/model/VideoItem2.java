package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One row of the parsed content lists (ContentParser): a video, track, link, category header or
 * quote, shown by the listing sheet, the videos screen, the players and the quote screens. It is a
 * VideoItem, so both kinds can share one list. Stored with Paper and in the preferences
 * (playlist, favourites); equal rows compare by id, url, path, title and date.
 *
 * The parser and the screens name one value in several ways; each setter writes all its names:
 * - the link (setUrl): url, path (the icons by suffix, the players) and link (a sheet group's links);
 * - the label of a link, header or list row (setCategory): category, subtitle (the category sheets),
 *   title (the rows, queue and toasts) and section (the tapped row ItemClickHandler looks up and
 *   the heading of what it opens);
 * - the text of a video or quote row (setName): name, title and subcategory (the category picker
 *   lists names and keeps the rows whose subcategory is the pick);
 * - the folder a row is listed under (setSection, getSection): playlist (the index sheet's groups),
 *   parentId (the rows of a tapped group) and number (the music player's header);
 * - the id (setId, setKey, setHeading): id, key (heading rows end with "==") and heading (a sheet
 *   group is built with its key as heading, and its rows are those whose parentId is its id).
 */
public class VideoItem2 extends VideoItem {
    /** The category of the last parsed line that names one; shared by all rows. */
    public static String currentCategory = "";

    public String id = "";
    public String key = "";
    public String name = "";
    public String label = "";
    public String text = "";
    public String author = "";
    public String alternateAuthor = "";
    public String description = "";
    public String detail = "";
    public String category = "";
    public String subcategory = "";
    public List<String> categories = new ArrayList<>();
    public String section = "";
    public String parent = "";
    public String parentId = "";
    public String child = "";
    public ArrayList<String> children = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public String page = "";
    public String playlist = "";
    public String code = "";
    public String link = "";
    public ArrayList<String> links = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public String imageUrl = "";
    public String date = "";
    public String price = "";
    public String color = "";
    public String number = "";
    public int icon;
    public int iconRes;
    public int index;
    public int position;

    public static void setCurrentCategory(String category) {
        currentCategory = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        this.key = id;
        this.heading = id;
    }

    public void setKey(String key) {
        setId(key);
    }

    @Override
    public void setHeading(String heading) {
        setId(heading);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        this.path = url;
        this.link = url;
    }

    public void setName(String name) {
        this.name = name;
        this.title = name;
        this.subcategory = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
        this.subtitle = category;
        this.title = category;
        this.section = category;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getSection() {
        return playlist;
    }

    public void setSection(String section) {
        this.playlist = section;
        this.parentId = section;
        this.number = section;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getDate() {
        return date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoItem2 other = (VideoItem2) o;
        return Objects.equals(id, other.id) && Objects.equals(url, other.url)
                && Objects.equals(path, other.path) && Objects.equals(title, other.title)
                && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, path, title, date);
    }
}
