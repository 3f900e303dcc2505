package app.chat

import app.content2.BaseActivity
import app.video.IndexEntry
import model.VideoItem
import model.VideoItem2

/**
 * The app's global mutable state, shared by every screen for the life of the process. Java reads
 * and writes the members as static fields; Kotlin also uses the accessor functions at the end.
 */
object AppState {

    // Purchases: full edition, monthly subscription, ads off.
    @JvmField var streaming = false
    @JvmField var connected = false
    @JvmField var signedIn = false
    /** The front screen's names for the two purchase flags above. */
    var isPro: Boolean get() = streaming; set(value) { streaming = value }
    var isSubscribed: Boolean get() = connected; set(value) { connected = value }
    var isSubscriptionActive: Boolean get() = connected; set(value) { connected = value }
    /** The front screen's name for [backgroundName]. */
    var subscriptionDate: String get() = backgroundName; set(value) { backgroundName = value }

    /** The subscription's order id (purchase token), sent to the chat API as order_id. */
    @JvmField var language = ""
    /** The subscription's purchase time (milliseconds, as text). */
    @JvmField var backgroundName = ""
    /** This install's id, sent to the chat API as uuid. */
    @JvmField var deviceId = ""
    /** The chosen content language code ("en", ...): the playlists folder and the chat's currentLanguage. */
    @JvmField var contentLanguage = ""
    @JvmField var savedCode = ""

    /** Transition key of dialogs and back navigation. */
    @JvmField var transitionKey = ""
    /** The assistant entry AIActivity opened with. */
    @JvmField var mode = ""
    /** Path of the chosen background image; "" for the default. */
    @JvmField var backgroundPath = ""
    /** The front screen's name for [backgroundPath]. */
    var background: String get() = backgroundPath; set(value) { backgroundPath = value }

    // Lesson rendering.
    @JvmField var accentColor = "#29B6F6"
    @JvmField var lightBackgroundColor = "#FAFAFA"
    @JvmField var darkBackgroundColor = "#1E1E1E"
    @JvmField var darkTheme = false
    /** Whether lessons' code blocks get a copy button. */
    @JvmField var copyButtonEnabled = false
    /** Font style of lessons' code: "normal" or "italic". */
    @JvmField var codeTextStyle = "normal"
    /** The syntax highlighter's stylesheet, "<name>.min.css". */
    @JvmField var stylesheet = ""
    @JvmField var loading = false
    @JvmField var MainActivity = false
    @JvmField var alone = false

    // Navigation.
    @JvmField var currentChannel: BaseActivity.Channel? = null
    /** Every channel card of the front screen. */
    @JvmField var channelList: ArrayList<BaseActivity.Channel> = ArrayList()
    /** The front screen's name for [channelList]. */
    var channels: ArrayList<BaseActivity.Channel> get() = channelList; set(value) { channelList = value }
    @JvmField var homeChannel = ""
    @JvmField var selectedChannel = ""
    /** Colour of the tapped channel card. */
    @JvmField var SELECTED_COLOR = 0xFF29B6F6.toInt()
    /** Screen orientation the players request; -1 for none. */
    @JvmField var playerOrientation = -1
    @JvmField var wordCount = 0

    // URLs, paths and names of what is shown.
    /** URL of the list the video screen shows (the one last loaded). */
    @JvmField var loadedListUrl = ""
    /** The URL being loaded. */
    @JvmField var statusText = ""
    /** Path of the track being played. */
    @JvmField var currentTrackPath = ""
    @JvmField var userName = ""
    @JvmField var selectedIndexId = ""
    @JvmField var sourceUrl = ""
    @JvmField var systemPrompt = ""
    /** Header of the list opened next. */
    @JvmField var errorMessage = ""
    @JvmField var contentPath = ""
    @JvmField var repoPath = ""
    @JvmField var tag = ""
    @JvmField var category = ""
    @JvmField var searchTerm = ""

    // Lists handed from screen to screen.
    /** Lessons: LessonActivity shows the first. */
    @JvmField var lessonList: List<VideoItem> = ArrayList()
    /** The front screen's name for [lessonList]. */
    var lessons: List<VideoItem> get() = lessonList; set(value) { lessonList = value }
    /** The lesson LessonActivity shows (the first of [lessonList]). */
    @JvmField var currentLesson: VideoItem = VideoItem()
    /** The saved videos (the playlist) the listing screen shows. */
    @JvmField var savedVideos: List<VideoItem2?> = ArrayList()
    /** The list of the videos, music or quotes screen opened next. */
    @JvmField var messages: ArrayList<VideoItem2> = ArrayList()
    /** The front screen's name for [messages]. */
    var videos: ArrayList<VideoItem2> get() = messages; set(value) { messages = value }
    /** Items of a channel's source list. */
    @JvmField var sessions: ArrayList<VideoItem> = ArrayList()
    /** The rows of the last list file a channel's index download parsed; a channel tap clears them. */
    @JvmField var pendingMessages: ArrayList<VideoItem2> = ArrayList()
    /** The same rows, kept for channels of kind "bg" only. */
    @JvmField var failedMessages: ArrayList<VideoItem2> = ArrayList()
    @JvmField var videoList: ArrayList<IndexEntry?> = ArrayList()
    @JvmField var tags: ArrayList<String> = ArrayList()
    @JvmField var cachedItems: ArrayList<String> = ArrayList()
    @JvmField var settingsMap: HashMap<String, String> = HashMap()
    @JvmField var favorites: ArrayList<String> = ArrayList()
    /** Content URLs whose cached list was saved before this month began: due for a refresh. */
    @JvmField var staleUrls: ArrayList<String> = ArrayList()
    /** Restored SKUs. */
    @JvmField var history: MutableList<String> = ArrayList()
    /** Billing products, "id--><sku>;title-->...;price-->...;currency-->...;description-->...". */
    @JvmField var products: ArrayList<String> = ArrayList()
    /** The upgrade screen's name for [products]. */
    var pinnedItems: ArrayList<String> get() = products; set(value) { products = value }
    @JvmField var savedItems: ArrayList<String> = ArrayList()
    @JvmField var extraItems: ArrayList<String> = ArrayList()

    @JvmStatic fun setVideoList(list: ArrayList<IndexEntry?>?) {
        videoList = list ?: ArrayList()
    }

    @JvmStatic fun setSessions(list: ArrayList<VideoItem>) {
        sessions = list
    }

    @JvmStatic fun setMessages(list: ArrayList<VideoItem2>) {
        messages = list
    }

    @JvmStatic fun setPendingMessages(list: ArrayList<VideoItem2>) {
        pendingMessages = list
    }

    @JvmStatic fun setFailedMessages(list: ArrayList<VideoItem2>) {
        failedMessages = list
    }

    @JvmStatic fun setSavedVideos(list: List<VideoItem2?>?) {
        savedVideos = list ?: ArrayList()
    }

    @JvmStatic fun setCategory(value: String) {
        category = value
    }

    @JvmStatic fun getCategory(): String = category

    @JvmStatic fun setSearchTerm(value: String) {
        searchTerm = value
    }

    @JvmStatic fun getSearchTerm(): String = searchTerm

    @JvmStatic fun getTags(): ArrayList<String> = tags

    @JvmStatic fun getTransitionKey(): String = transitionKey
}
