/*
 * Wraps one private SharedPreferences file with a getter and setter for each stored value, built
 * on a few private helpers. String, boolean and int reads take a default for each key, and every
 * write goes through edit(), a put and apply(), so it reaches memory at once and disk later. Lists
 * are turned into JSON text with Gson and read back through a TypeToken of their element class, so
 * each getter call hands back a newly parsed list. Some public methods are second names of others
 * and touch the same key; for example, getEdition, getPurchasedSku and savePurchase all use one
 * stored value.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.data.ChatMessage;
import app.video.IndexEntry;
import model.VideoItem;
import model.VideoItem2;

/**
 * The app's settings and saved lists, in SharedPreferences "app_preferences", one key a value.
 * Lists are stored as Gson JSON; a list never saved reads as an empty list.
 */
public final class AppPreferences {

    /**
     * One shared Gson instance serves every list; it keeps no state between calls.
     */
    private static final Gson GSON = new Gson();
    /**
     * Each TypeToken is an anonymous subclass so the element type survives erasure. Given only
     * ArrayList.class, Gson would fill the list with generic maps, and the casts in callers would
     * fail.
     */
    private static final Type STRINGS = new TypeToken<ArrayList<String>>() {}.getType();
    private static final Type CHAT_MESSAGES = new TypeToken<ArrayList<ChatMessage>>() {}.getType();
    private static final Type VIDEO_ITEMS = new TypeToken<ArrayList<VideoItem>>() {}.getType();
    private static final Type VIDEO_ITEMS2 = new TypeToken<ArrayList<VideoItem2>>() {}.getType();
    /**
     * A list of a new element class needs its own Type constant here, passed to getList.
     */
    private static final Type INDEX_ENTRIES = new TypeToken<ArrayList<IndexEntry>>() {}.getType();

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. The platform caches the object by file name, so
        // separate AppPreferences instances share one set of values.
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        // The default applies only when the key is absent; a key holding another type makes
        // getString throw ClassCastException.
        return prefs.getString(key, def);
    }

    private void putString(String key, String value) {
        // apply() neither blocks nor reports failure, and a read right after it already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private int getInt(String key) {
        // Every int key falls back to 0, so counts, modes and pref3 all start at 0 on a new
        // install.
        return prefs.getInt(key, 0);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private <T> ArrayList<T> getList(String key, Type type) {
        // A missing key yields null here, which skips Gson entirely.
        String json = prefs.getString(key, null);
        // Gson returns null for empty text or the literal null; malformed text throws
        // JsonSyntaxException out of the getter.
        ArrayList<T> list = json == null ? null : GSON.<ArrayList<T>>fromJson(json, type);
        // Both null cases become a new empty list, so callers do not get null. Since the list is
        // newly parsed, changing it alters nothing stored until it is passed to a setter.
        return list == null ? new ArrayList<>() : list;
    }

    private void putList(String key, List<?> list) {
        // A null list is stored as [], which reads back as empty, the same as a key never written.
        prefs.edit().putString(key, GSON.toJson(list == null ? new ArrayList<>() : list)).apply();
    }

    // Purchases.

    /** The bought edition: "free_edition", "full_edition". */
    public String getEdition() {
        // A new install reads as free_edition until a purchase writes this key.
        return getString("edition", "free_edition");
    }

    /**
     * Any string is accepted and read back unchanged, so a misspelt edition name is kept as given.
     */
    public void setEdition(String value) {
        putString("edition", value);
    }

    /** The front screen's names for the edition: the purchased product. */
    public String getPurchasedSku() {
        return getEdition();
    }

    public void savePurchase(String value) {
        // Writes the same edition key, so getEdition and getPurchasedSku both return this value
        // afterwards.
        setEdition(value);
    }

    /** Whether the monthly subscription is active. */
    public boolean getConnected() {
        return getBoolean("connected", false);
    }

    public void setConnected(boolean value) {
        // One write per call; setProActive also ends here.
        putBoolean("connected", value);
    }

    /** The subscription coroutines' name for {@link #setConnected}. */
    public void setProActive(boolean value) {
        setConnected(value);
    }

    public boolean getAdsBlocked() {
        return getBoolean("ads_blocked", false);
    }

    public void setAdsBlocked(boolean value) {
        // Independent of connected and edition; nothing here links the three flags.
        putBoolean("ads_blocked", value);
    }

    /** The subscription's order id. */
    public String getPurchaseToken() {
        // An empty string until set, which callers can test with isEmpty.
        return getString("purchase_token", "");
    }

    public void setPurchaseToken(String value) {
        putString("purchase_token", value);
    }

    /** The subscription's purchase time (milliseconds, as text). */
    public String getPurchaseTime() {
        return getString("purchase_time", "");
    }

    public void setPurchaseTime(String value) {
        // Kept as a string, so a numeric time must be turned into text before saving and parsed
        // again when read.
        putString("purchase_time", value);
    }

    public List<String> getPurchasedSkus() {
        // A different key from the edition that getPurchasedSku returns: this is a JSON list of
        // strings, empty until set.
        return getList("purchased_skus", STRINGS);
    }

    public void setPurchasedSkus(List<String> value) {
        putList("purchased_skus", value);
    }

    /** One text a restored SKU. */
    public List<String> getSkuSummaries() {
        return getList("sku_summaries", STRINGS);
    }

    public void setSkuSummaries(List<String> value) {
        // Replaces the whole list; saving null stores an empty one.
        putList("sku_summaries", value);
    }

    /** The last price, "price --> title". */
    public String getQuery() {
        return getString("query", "");
    }

    public void setQuery(String value) {
        putString("query", value);
    }

    public ArrayList<String> getProducts() {
        // Returns an ArrayList, unlike the List from getPurchasedSkus, though both come from the
        // same helper.
        return getList("products", STRINGS);
    }

    public void setProducts(ArrayList<String> value) {
        putList("products", value);
    }

    public String getSavedCode() {
        // An empty string until something is saved.
        return getString("saved_code", "");
    }

    public void setSavedCode(String value) {
        putString("saved_code", value);
    }

    public ArrayList<String> getSavedItems() {
        return getList("saved_items", STRINGS);
    }

    public void setSavedItems(ArrayList<String> value) {
        putList("saved_items", value);
    }

    public ArrayList<String> getExtraItems() {
        return getList("extra_items", STRINGS);
    }

    public void setExtraItems(ArrayList<String> value) {
        putList("extra_items", value);
    }

    // The install.

    public String getDeviceId() {
        // Reads as an empty string until a value is saved; nothing here creates one.
        return getString("device_id", "");
    }

    public void setDeviceId(String value) {
        putString("device_id", value);
    }

    /** The chosen content language code. */
    public String getLanguage() {
        // An empty string when none was saved; the value is not checked against
        // AppConfig.supportedLanguages.
        return getString("language", "");
    }

    public void setLanguage(String value) {
        putString("language", value);
    }

    /** The content's LANGUAGES lines. */
    public ArrayList<String> getLanguages() {
        return getList("languages", STRINGS);
    }

    public void setLanguages(ArrayList<String> value) {
        putList("languages", value);
    }

    /** Screens opened so far. */
    public int getCounter() {
        // Starts at 0 and is not incremented here, so a caller reads it, adds one and sets it
        // back.
        return getInt("counter");
    }

    public void setCounter(int value) {
        putInt("counter", value);
    }

    public int getPref3() {
        return getInt("pref3");
    }

    public void setPref3(int value) {
        putInt("pref3", value);
    }

    // Look.

    /** Path of the chosen background image; "" for the default. */
    public String getBackground() {
        return getString("background", "");
    }

    public void setBackground(String value) {
        putString("background", value);
    }

    /** The transition chosen on the animations screen (AppState.transitionKey); "" for none. */
    public String getAnimation() {
        return getString("animation", "");
    }

    public void setAnimation(String value) {
        putString("animation", value);
    }

    public boolean isIntroScreenEnabled() {
        // Defaults to true, as grid_colors and copy_enabled do, while connected and ads_blocked
        // default to false.
        return getBoolean("intro_screen", true);
    }

    public void setIntroScreenEnabled(boolean value) {
        putBoolean("intro_screen", value);
    }

    public boolean isGridColorsEnabled() {
        return getBoolean("grid_colors", true);
    }

    public void setGridColorsEnabled(boolean value) {
        putBoolean("grid_colors", value);
    }

    /** 0 to 2. */
    public int getLayoutMode() {
        // Nothing here enforces the range; any int that is set is read back unchanged.
        return getInt("layout_mode");
    }

    public void setLayoutMode(int value) {
        putInt("layout_mode", value);
    }

    /** 0 to 2. */
    public int getSortMode() {
        // Like the layout mode, stored and returned without a bounds check.
        return getInt("sort_mode");
    }

    public void setSortMode(int value) {
        putInt("sort_mode", value);
    }

    // Lessons.

    /** Whether lessons' code blocks get a copy button. */
    public boolean getCopyButtonEnabled() {
        return getBoolean("copy_enabled", true);
    }

    public void setCopyButtonEnabled(boolean value) {
        putBoolean("copy_enabled", value);
    }

    /** Font style of lessons' code: "normal" or "italic". */
    public String getCodeTextStyle() {
        // The stored key is code_font_style, and a value other than the two named is kept as
        // given.
        return getString("code_font_style", "normal");
    }

    public void setCodeTextStyle(String value) {
        putString("code_font_style", value);
    }

    public String getStylesheet() {
        return getString("stylesheet", "");
    }

    public void setStylesheet(String value) {
        putString("stylesheet", value);
    }

    public String getDarkBackgroundColor() {
        // Colours are kept as hex strings, and each of the three has its own default, returned
        // until a setter writes the key.
        return getString("dark_background_color", "#1E1E1E");
    }

    public void setDarkBackgroundColor(String value) {
        putString("dark_background_color", value);
    }

    public String getAccentColor() {
        return getString("accent_color", "#29B6F6");
    }

    public void setAccentColor(String value) {
        putString("accent_color", value);
    }

    public String getLightBackgroundColor() {
        return getString("light_background_color", "#FAFAFA");
    }

    public void setLightBackgroundColor(String value) {
        putString("light_background_color", value);
    }

    /** The saved lessons. */
    public ArrayList<VideoItem> getReadingList() {
        // Read through VIDEO_ITEMS, so entries come back as VideoItem objects.
        return getList("reading_list", VIDEO_ITEMS);
    }

    public void setReadingList(ArrayList<VideoItem> value) {
        // Stores the whole reading list; removing a lesson means saving the list without it.
        putList("reading_list", value);
    }

    // Videos and lists.

    /** The saved videos and tracks. */
    public ArrayList<VideoItem2> getPlaylist() {
        // Uses VideoItem2, a different element class from the one in the lesson and channel lists.
        return getList("playlist", VIDEO_ITEMS2);
    }

    public void setPlaylist(ArrayList<VideoItem2> value) {
        // Overwrites the saved playlist in one write.
        putList("playlist", value);
    }

    public ArrayList<String> getCachedItems() {
        return getList("cached_items", STRINGS);
    }

    public void setCachedItems(ArrayList<String> value) {
        putList("cached_items", value);
    }

    /** The downloaded channel indexes. */
    public ArrayList<IndexEntry> getIndexEntries() {
        // Read through INDEX_ENTRIES into IndexEntry objects.
        return getList("index_entries", INDEX_ENTRIES);
    }

    public void setIndexEntries(ArrayList<IndexEntry> value) {
        // A null list is saved as empty, which clears the stored indexes.
        putList("index_entries", value);
    }

    // Each channel's source list, and the version it was read at.

    public int getLibsOneCount() {
        // Each of the fifteen channels, libsOne and one to fourteen, has an int name_count (0
        // until set) and a name_list of VideoItem. The two are written by separate calls, each
        // applied on its own, so nothing here keeps a count and its list in step.
        return getInt("libsOne_count");
    }

    public void setLibsOneCount(int value) {
        putInt("libsOne_count", value);
    }

    public ArrayList<VideoItem> getLibsOneList() {
        return getList("libsOne_list", VIDEO_ITEMS);
    }

    public void setLibsOneList(ArrayList<VideoItem> value) {
        putList("libsOne_list", value);
    }

    public int getOneCount() {
        return getInt("one_count");
    }

    public void setOneCount(int value) {
        putInt("one_count", value);
    }

    public ArrayList<VideoItem> getOneList() {
        return getList("one_list", VIDEO_ITEMS);
    }

    public void setOneList(ArrayList<VideoItem> value) {
        putList("one_list", value);
    }

    public int getTwoCount() {
        return getInt("two_count");
    }

    public void setTwoCount(int value) {
        putInt("two_count", value);
    }

    public ArrayList<VideoItem> getTwoList() {
        return getList("two_list", VIDEO_ITEMS);
    }

    public void setTwoList(ArrayList<VideoItem> value) {
        putList("two_list", value);
    }

    public int getThreeCount() {
        return getInt("three_count");
    }

    public void setThreeCount(int value) {
        putInt("three_count", value);
    }

    public ArrayList<VideoItem> getThreeList() {
        return getList("three_list", VIDEO_ITEMS);
    }

    public void setThreeList(ArrayList<VideoItem> value) {
        putList("three_list", value);
    }

    public int getFourCount() {
        return getInt("four_count");
    }

    public void setFourCount(int value) {
        putInt("four_count", value);
    }

    public ArrayList<VideoItem> getFourList() {
        return getList("four_list", VIDEO_ITEMS);
    }

    public void setFourList(ArrayList<VideoItem> value) {
        putList("four_list", value);
    }

    public int getFiveCount() {
        return getInt("five_count");
    }

    public void setFiveCount(int value) {
        putInt("five_count", value);
    }

    public ArrayList<VideoItem> getFiveList() {
        return getList("five_list", VIDEO_ITEMS);
    }

    public void setFiveList(ArrayList<VideoItem> value) {
        putList("five_list", value);
    }

    public int getSixCount() {
        return getInt("six_count");
    }

    public void setSixCount(int value) {
        putInt("six_count", value);
    }

    public ArrayList<VideoItem> getSixList() {
        return getList("six_list", VIDEO_ITEMS);
    }

    public void setSixList(ArrayList<VideoItem> value) {
        putList("six_list", value);
    }

    public int getSevenCount() {
        return getInt("seven_count");
    }

    public void setSevenCount(int value) {
        putInt("seven_count", value);
    }

    public ArrayList<VideoItem> getSevenList() {
        return getList("seven_list", VIDEO_ITEMS);
    }

    public void setSevenList(ArrayList<VideoItem> value) {
        putList("seven_list", value);
    }

    public int getEightCount() {
        return getInt("eight_count");
    }

    public void setEightCount(int value) {
        putInt("eight_count", value);
    }

    public ArrayList<VideoItem> getEightList() {
        return getList("eight_list", VIDEO_ITEMS);
    }

    public void setEightList(ArrayList<VideoItem> value) {
        putList("eight_list", value);
    }

    public int getNineCount() {
        return getInt("nine_count");
    }

    public void setNineCount(int value) {
        putInt("nine_count", value);
    }

    public ArrayList<VideoItem> getNineList() {
        return getList("nine_list", VIDEO_ITEMS);
    }

    public void setNineList(ArrayList<VideoItem> value) {
        putList("nine_list", value);
    }

    public int getTenCount() {
        return getInt("ten_count");
    }

    public void setTenCount(int value) {
        putInt("ten_count", value);
    }

    public ArrayList<VideoItem> getTenList() {
        return getList("ten_list", VIDEO_ITEMS);
    }

    public void setTenList(ArrayList<VideoItem> value) {
        putList("ten_list", value);
    }

    public int getElevenCount() {
        return getInt("eleven_count");
    }

    public void setElevenCount(int value) {
        putInt("eleven_count", value);
    }

    public ArrayList<VideoItem> getElevenList() {
        return getList("eleven_list", VIDEO_ITEMS);
    }

    public void setElevenList(ArrayList<VideoItem> value) {
        putList("eleven_list", value);
    }

    public int getTwelveCount() {
        return getInt("twelve_count");
    }

    public void setTwelveCount(int value) {
        putInt("twelve_count", value);
    }

    public ArrayList<VideoItem> getTwelveList() {
        return getList("twelve_list", VIDEO_ITEMS);
    }

    public void setTwelveList(ArrayList<VideoItem> value) {
        putList("twelve_list", value);
    }

    public int getThirteenCount() {
        return getInt("thirteen_count");
    }

    public void setThirteenCount(int value) {
        putInt("thirteen_count", value);
    }

    public ArrayList<VideoItem> getThirteenList() {
        return getList("thirteen_list", VIDEO_ITEMS);
    }

    public void setThirteenList(ArrayList<VideoItem> value) {
        putList("thirteen_list", value);
    }

    public int getFourteenCount() {
        return getInt("fourteen_count");
    }

    public void setFourteenCount(int value) {
        putInt("fourteen_count", value);
    }

    public ArrayList<VideoItem> getFourteenList() {
        // This is the last channel pair. A new channel needs a count key and a list key distinct
        // from every other here, or two channels would overwrite each other.
        return getList("fourteen_list", VIDEO_ITEMS);
    }

    public void setFourteenList(ArrayList<VideoItem> value) {
        putList("fourteen_list", value);
    }

    // The assistant slots' conversations.

    public ArrayList<ChatMessage> getFirstModelMessages() {
        // Each of the six slots has its own key, so their conversations are kept apart, and a slot
        // that was never saved reads as an empty conversation.
        return getList("first_model_messages", CHAT_MESSAGES);
    }

    public void setFirstModelMessages(ArrayList<ChatMessage> value) {
        putList("first_model_messages", value);
    }

    public ArrayList<ChatMessage> getSecondModelMessages() {
        return getList("second_model_messages", CHAT_MESSAGES);
    }

    public void setSecondModelMessages(ArrayList<ChatMessage> value) {
        putList("second_model_messages", value);
    }

    public ArrayList<ChatMessage> getThirdModelMessages() {
        return getList("third_model_messages", CHAT_MESSAGES);
    }

    public void setThirdModelMessages(ArrayList<ChatMessage> value) {
        putList("third_model_messages", value);
    }

    public ArrayList<ChatMessage> getFourthModelMessages() {
        return getList("fourth_model_messages", CHAT_MESSAGES);
    }

    public void setFourthModelMessages(ArrayList<ChatMessage> value) {
        putList("fourth_model_messages", value);
    }

    public ArrayList<ChatMessage> getFifthModelMessages() {
        return getList("fifth_model_messages", CHAT_MESSAGES);
    }

    public void setFifthModelMessages(ArrayList<ChatMessage> value) {
        putList("fifth_model_messages", value);
    }

    public ArrayList<ChatMessage> getSixthModelMessages() {
        return getList("sixth_model_messages", CHAT_MESSAGES);
    }

    public void setSixthModelMessages(ArrayList<ChatMessage> value) {
        // Saving replaces the whole stored conversation; to add one message, read the list, append
        // to it and save it all back.
        putList("sixth_model_messages", value);
    }
}
