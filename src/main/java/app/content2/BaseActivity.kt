package app.content2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import br.tiagohm.markdownview.MarkdownView
import billing.BillingClient
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.krishna.fileloader.FileLoader
import info.belnolor.lightprogress.LightProgress
import info.belnolor.qwen.App
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.FrontActivity
import info.belnolor.qwen.view.activities.ListingActivity
import info.belnolor.qwen.view.activities.MessageActivity
import info.belnolor.qwen.view.activities.OnlinePlayerActivity
import info.belnolor.qwen.view.activities.UpgradeActivity
import info.belnolor.qwen.view.activities.VideosActivity
import info.belnolor.supershapeview.view.SuperShapeEditText
import info.belnolor.supershapeview.view.SuperShapeLinearLayout
import info.belnolor.supershapeview.view.SuperShapeTextView
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.AppConfig
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.filterVideos
import app.chat.readLines
import app.chat.toVideoItems
import app.click.ScreenActionListener
import app.content.ContentParser
import app.model.DialogActionListener
import app.ui.listeners.ChannelClickListener
import dialogs.DialogItem
import scheduling.ActionCallback
import data.NoteItem
import model.VideoItem
import model.VideoItem2
import okhttp3.OkHttpClient
import okhttp3.Request
import tasks.AsyncTask
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

open class BaseActivity : AppCompatActivity() {

    // ------------------ Variant and colours ------------------

    /**
     * The variant flags the screens branch on. In this build links to ".list" and "/md/" ".md"
     * files open as online content, a content list that is not a playlist opens as videos, the
     * card handlers use the standard paths (year picker, favourites for subscribers) and the
     * listing sheet names a chosen category by its subcategory.
     */
    @JvmField val extendedMode = true
    @JvmField val customMode = false
    @JvmField val isVideoMode = true
    @JvmField val keepNames = false
    /** The index's whole list is at hand when its categories open (ItemClickHandler). */
    @JvmField val isMasterListLoaded = true

    /** The list a channel without a path loads: the bundled sources/default.txt (see readAsset). */
    @JvmField val defaultPath = "default.txt"

    /** The listing sheet heads a list with the label of the item whose code is the content language. */
    val selectedCode: String
        get() = AppState.contentLanguage

    /** The card and row colours (array common_colors), read by the listeners and binders. */
    @JvmField var mColors: IntArray = IntArray(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mColors = resources.getIntArray(R.array.common_colors)
    }

    // ------------------ Theme, window, background, transitions ------------------

    /**
     * Runs before super.onCreate. Every screen draws its own header, so the window gets no title
     * bar.
     */
    fun applyTheme() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * "" shows the default background. Any other value is the path of an image file, which Glide
     * loads as the view's background.
     */
    fun applyBackground(view: View, path: String) {
        if (path.isEmpty()) {
            view.setBackgroundResource(R.drawable.bg)
        } else {
            Glide.with(this).load(File(path)).into(BackgroundDrawableTarget(view))
        }
    }

    /**
     * Plays the screen transition chosen in AnimationsActivity (its key, kept in
     * AppState.transitionKey) for the activity just started or finished. An empty or unknown key
     * keeps the system transition.
     */
    fun playTransition(key: String?) {
        val anims = when (key) {
            "split" -> R.anim.animate_split_enter to R.anim.animate_split_exit
            "in_and_out" -> R.anim.animate_in_and_out_enter to R.anim.animate_in_and_out_exit
            "swipe_left" -> R.anim.animate_swipe_left_enter to R.anim.animate_swipe_left_exit
            "swipe_right" -> R.anim.animate_swipe_right_enter to R.anim.animate_swipe_right_exit
            "shrink" -> R.anim.animate_shrink_enter to R.anim.animate_shrink_exit
            "card" -> R.anim.animate_card_enter to R.anim.animate_card_exit
            "zoom" -> R.anim.animate_zoom_enter to R.anim.animate_zoom_exit
            "fade" -> R.anim.animate_fade_enter to R.anim.animate_fade_exit
            "diagonal" -> R.anim.animate_diagonal_enter to R.anim.animate_diagonal_exit
            "spin" -> R.anim.animate_spin_enter to R.anim.animate_spin_exit
            "windmill" -> R.anim.animate_windmill_enter to R.anim.animate_windmill_exit
            "slide_up" -> R.anim.animate_slide_up_enter to R.anim.animate_slide_up_exit
            "slide_down" -> R.anim.animate_slide_down_enter to R.anim.animate_slide_down_exit
            "slide_left" -> R.anim.animate_slide_left_enter to R.anim.animate_slide_left_exit
            "slide_right" -> R.anim.animate_slide_right_enter to R.anim.animate_slide_right_exit
            else -> return
        }
        overridePendingTransition(anims.first, anims.second)
    }

    /**
     * Brings the screen up to date with AppState (the plan flags) when it comes back or a purchase
     * changed them; screens that show nothing that depends on them keep this.
     */
    open fun refreshState() {
    }

    /** Records a page view of this screen. */
    fun trackPage() {
        App.logEvent(javaClass.simpleName + "_page_view", javaClass.simpleName, "PAGE_VIEW")
    }

    /** Before the store opens on the maker's apps: a note that it is opening. */
    fun prepareAppsView() {
        android.widget.Toast.makeText(this, R.string.opening_our_apps, android.widget.Toast.LENGTH_SHORT).show()
    }

    // ------------------ Starting screens ------------------

    /** Starts cls with params as its list extra (getReceivedParams reads it back). */
    fun openActivity(cls: Class<*>, params: List<String?>) {
        val intent = Intent(this, cls)
        @Suppress("UNCHECKED_CAST")
        intent.putStringArrayListExtra(PARAMS, ArrayList(params) as ArrayList<String>)
        startActivity(intent)
        playTransition(AppState.transitionKey)
    }

    /** The same, counting the screens opened in the stored counter. */
    fun startCountedActivity(cls: Class<*>, params: List<String?>) {
        val prefs = AppPreferences(this)
        prefs.counter = prefs.counter + 1
        openActivity(cls, params)
    }

    /** Opens a channel: its video list. FrontActivity opens its year picker instead. */
    open fun openChannel(channel: Channel) {
        openVideoList(channel)
    }

    /** Loads the channel's video page (Paper "today" first, then the network) into VideosActivity. */
    fun openVideoList(channel: Channel) {
        AppState.currentChannel = channel
        val loader = WaitDialog.show(getString(R.string.loading))
        lifecycleScope.launch { loadVideoPageCoroutine(channel.path, loader) }
    }

    /**
     * The index at url (cache first, then the network) in the front screen's listing sheet, whose
     * rows open its categories.
     */
    fun openIndex(mode: String, url: String, title: String) {
        val loader = WaitDialog.show(getString(R.string.loading))
        lifecycleScope.launch {
            var result = fetchCards(url)
            if (result.getOrNull().isNullOrEmpty()) result = refreshCards(url, true)
            loader.doDismiss()
            result.onSuccess { items ->
                if (items.isEmpty()) {
                    showDialog(getString(R.string.no_content_title), getString(R.string.no_content_msg_updated), "NORMAL", null)
                } else {
                    (this@BaseActivity as FrontActivity).showListingDialog(mode, url, title, ArrayList(), items)
                }
            }
            result.onFailure { showDialog(getString(R.string.whoops), errorMessage(it), "NORMAL", null) }
        }
    }

    /** One category of an index: its rows (children) in the listing sheet, looked up in all. */
    fun openIndex(mode: String, title: String, group: String, children: ArrayList<VideoItem2>, all: ArrayList<VideoItem2>) {
        (this as FrontActivity).showListingDialog(mode, group, title, children, all)
    }

    /** A row of a "PAGE" sheet: ActionCallback, the sheet items' dispatcher, acts on its key; page is not needed. */
    fun openPage(page: String?, title: String?, key: String?) {
        val channel = loadChannels().firstOrNull { it.key == key } ?: Channel(key.orEmpty(), title.orEmpty())
        ActionCallback(0, this).onItemSelected({ }, channel)
    }

    /** The saved video shortcuts of the current channel, in ListingActivity. */
    fun openShortcut() {
        val channel = AppState.currentChannel ?: return
        WaitDialog.show(getString(R.string.loading))
        lifecycleScope.launch(Dispatchers.IO, block = ShortcutsLoadCoroutine(Ref.ObjectRef(), this, channel, null))
    }

    /** The editions and their prices: the upgrade screen. */
    fun openEditions() {
        openActivity(UpgradeActivity::class.java, listOf("EDITION"))
    }

    /**
     * A background channel: its index file (path, on the content host when relative) is downloaded
     * and IndexDownloadCallback parses it: a list file's items are kept, another opens its videos.
     */
    fun openBackground(channel: Channel) {
        val url = if (channel.path.startsWith("http")) channel.path else AppConfig.getBaseUrl() + channel.path.removePrefix("/")
        FileLoader.with(this).load(url, true).fromDirectory("index", FileLoader.DIR_INTERNAL).asFile(IndexDownloadCallback(url, this,
            WaitDialog.show(getString(R.string.loading)), Ref.BooleanRef().apply { element = true }, StringBuilder(), channel, true))
    }

    /** The channels of the front screen, in catalogue order. */
    fun loadChannels(): ArrayList<Channel> = ChannelData.channels(this)

    /** The billing client for sku. */
    fun getBillingClient(sku: String): BillingClient = BillingClient(this, sku)

    /**
     * Launches a suspend function from Java in this screen's lifecycle scope:
     * `activity.launchJob((scope, cont) -> SomeKt.job(activity, ..., cont))`.
     */
    fun launchJob(job: suspend (CoroutineScope) -> Unit): Job = lifecycleScope.launch { job(this) }

    // ------------------ Dialogs ------------------

    /** The message dialog (custom_dialog). onAction runs on its OK button, which "NORMAL" hides. */
    fun showDialog(title: String, message: String, action: String, onAction: (() -> Unit)?) {
        CustomDialog.show(CustomDialogBinder(title, message, action, this, onAction ?: {}))
    }

    /**
     * The result dialog: MessageActivity with these extras, opened with the transition named by
     * transition. action says what its OK button does ("BACK", "RESTART", "RELOAD", ...).
     */
    fun showResult(type: String, action: String, title: String, message: String, buttonText: String,
                   buttonText2: String, transition: String, @DrawableRes image: Int) {
        val intent = Intent(this, MessageActivity::class.java)
        intent.putExtra("_MESSAGE_TYPE", type)
        intent.putExtra("_ACTION", action)
        intent.putExtra("_TITLE", title)
        intent.putExtra("_MESSAGE", message)
        intent.putExtra("_BUTTON_TEXT", buttonText)
        intent.putExtra("_BUTTON_TEXT2", buttonText2)
        intent.putExtra("_IMAGE", image)
        startActivity(intent)
        playTransition(transition)
    }

    /** Asks before onOk runs. */
    fun showConfirmDialog(title: String, message: String, okText: String, onOk: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { dialog, _ ->
                dialog.dismiss()
                onOk()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The note editor; a null note is a new one, started with text. */
    fun showNoteDialog(note: NoteItem?, text: String) {
        FullScreenDialog.show(NoteEditorDialog(note, text, this))
    }

    /** The text a dialog shows for a failed load. */
    fun errorMessage(e: Throwable): String = when (e) {
        is UnknownHostException, is ConnectException, is SocketTimeoutException ->
            getString(R.string.is_your_internet_connection_on)
        else -> e.message ?: e.javaClass.simpleName
    }

    /** Saves text as a file (name, or a new name when null) in the app's documents folder. */
    fun saveToFile(name: String?, text: String) {
        try {
            val folder = getExternalFilesDir("Documents") ?: filesDir
            val file = File(folder, name ?: "message_${System.currentTimeMillis()}.txt")
            file.writeText(text)
            showDialog(getString(R.string.success), file.path, "NORMAL", null)
        } catch (e: IOException) {
            showDialog(getString(R.string.whoops), errorMessage(e), "NORMAL", null)
        }
    }

    /** The files kept in filesDir/<folder> (the downloaded tracks in "music"), by name. */
    fun getLocalFiles(folder: String): ArrayList<File> =
        File(filesDir, folder).listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.let { ArrayList(it) } ?: ArrayList()

    // ------------------ Content loaders (over the private ones below) ------------------

    /** The list cached in Paper under toPrefKey(url); empty when nothing is cached. */
    suspend fun fetchCards(url: String): Result<ArrayList<VideoItem2>> = getFromPaper(languageUrl(url)).map { asRows(it) }

    /** A playlist (playlists/p|e|a.txt) is saved under its language folder (downloadList), so it is read there. */
    private fun languageUrl(url: String): String = if (!Regex("/playlists/[pea]\\.txt$").containsMatchIn(url)) url
        else url.replace("/playlists/", "/playlists/${AppState.contentLanguage.ifEmpty { "en" }}/")

    /** A list from the network (playlists with the language folder and the bundled fallback), saved when force is set. */
    suspend fun refreshCards(url: String, force: Boolean): Result<ArrayList<VideoItem2>> = downloadList(url, force)

    /** A tutorial list from the network. */
    suspend fun loadHttpCard(url: String, save: Boolean): Result<ArrayList<VideoItem2>> = downloadTutorials(url, save).map { asRows(it) }

    /** A bundled list, sources/<name>.txt. */
    suspend fun loadLocalCard(url: String, save: Boolean): Result<ArrayList<VideoItem2>> = loadItemsFromAssets(url, save).map { asRows(it) }

    /** A text from the network; its sections are cached. */
    suspend fun loadText(url: String, save: Boolean): Result<String> = downloadFile(url, save)

    /** Items of the bundled list at path (an asset), one "title,url[,subtitle]" a line. */
    fun readAsset(path: String): ArrayList<VideoItem> = toVideoItems(readLines(this, path))

    /** The rows the sheets and lists show are VideoItem2s: a plain VideoItem is copied into one. */
    private fun asRows(items: ArrayList<VideoItem>): ArrayList<VideoItem2> = items.mapTo(ArrayList()) { item ->
        item as? VideoItem2 ?: VideoItem2().also { row ->
            row.title = item.title
            row.url = item.url
            row.subtitle = item.subtitle
            row.path = item.path
        }
    }

    /**
     * Downloads README fileName of the repository url ("owner/repo", its master branch as the
     * content host mirrors it) into view; MarkdownLoadCallback tries the next README spelling on a
     * 404, count being the spellings tried so far.
     */
    fun loadMarkdown(view: MarkdownView?, pb: LightProgress, url: String, videoItem: VideoItem?, fileName: String, count: Int) {
        AppState.repoPath = url
        val level = Ref.ObjectRef<String>()
        level.element = AppConfig.getBaseUrl() + "$url/master/$fileName"
        val newUrl = Ref.ObjectRef<String>()
        newUrl.element = level.element
        pb.visibility = View.VISIBLE
        pb.startAnimation()
        FileLoader.with(this).load(newUrl.element, true).fromDirectory("readme", FileLoader.DIR_INTERNAL)
            .asFile(MarkdownLoadCallback(pb, view, this, level, newUrl, url, count, videoItem))
    }

    // ------------------ Content-fetching suspend functions ------------------

    private fun buildRequest(url: String): Request {
        // "__free" is always removed. "__latest" is removed only when AppState.streaming and
        // AppState.connected are both false. For example, ".../x__free__latest.txt" becomes
        // ".../x.txt" in that case and ".../x__latest.txt" otherwise.
        val fixedUrl =
            if (!AppState.streaming && !AppState.connected) url.replace("__free", "").replace("__latest", "")
            else url.replace("__free", "")
        return Request.Builder().url(fixedUrl).build()
    }

    /**
     * The url is fetched unchanged, without the marker stripping in buildRequest. The parsed
     * sections are passed to saveItems, but the raw body is returned. Non-2xx responses and parse
     * errors both become Result.failure.
     */
    private suspend fun downloadFile(url: String, save: Boolean): Result<String> = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Failed to Fetch Content: ${response.message}")
                }
                // A missing body is treated as empty text, not as an error.
                val body = response.body?.string() ?: ""

                val items = ContentParser.parseSections(body)

                saveItems(url, items, save)

                Result.success(body)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun downloadList(url: String, save: Boolean): Result<ArrayList<VideoItem2>> = withContext(Dispatchers.IO) {
        // The language is captured before finalUrl is built, so the retry decision uses the same
        // value that shaped the request.
        val originalLang = AppState.contentLanguage
        var finalUrl = url
        // A URL ending in "/p.txt", "/e.txt" or "/a.txt" counts as a playlist even outside
        // "/playlists/". Only this flag permits the English retry.
        val isPlaylist = finalUrl.endsWith("/playlists/p.txt") ||
                finalUrl.endsWith("/playlists/e.txt") ||
                finalUrl.endsWith("/playlists/a.txt") ||
                finalUrl.endsWith("/p.txt") ||
                finalUrl.endsWith("/e.txt") ||
                finalUrl.endsWith("/a.txt")

        // Handle initial URL replacement for playlists
        if (finalUrl.endsWith("/playlists/p.txt") || finalUrl.endsWith("/playlists/e.txt") || finalUrl.endsWith("/playlists/a.txt")) {
            if (AppState.contentLanguage.isNotEmpty()) {
                // The language goes in right after "/playlists/". With contentLanguage "de",
                // ".../playlists/p.txt" becomes ".../playlists/de/p.txt". An empty contentLanguage
                // gives ".../playlists/en/p.txt".
                finalUrl = finalUrl.replace("/playlists/", "/playlists/${AppState.contentLanguage}/")
            } else {
                finalUrl = finalUrl.replace("/playlists/", "/playlists/en/")
            }
        }

        // statusText tracks the URL currently being requested. The English retry overwrites it.
        AppState.statusText = finalUrl
        val client = OkHttpClient()
        try {
            client.newCall(buildRequest(finalUrl)).execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body?.string() ?: ""
                    val lines = body.split("\n")
                    var items = ContentParser.parseItems(lines, this@BaseActivity)

                    // Playlists are merged after the bundled /sources/sources.txt entries
                    if ((finalUrl.endsWith("/p.txt") || finalUrl.endsWith("/e.txt") || finalUrl.endsWith("/a.txt")) && finalUrl.contains("/playlists/")) {
                        val mergedList = ContentParser.parseItems(readLines(this@BaseActivity, "sources/sources.txt"), this@BaseActivity)
                        mergedList.addAll(items)
                        items = mergedList
                    }

                    saveItems(finalUrl, items, save)
                    return@withContext Result.success(items)
                }

                // Only a playlist in a language other than "en" gets an English retry. The
                // IOException thrown here is caught below, so the bundled or cached fallback can
                // still succeed.
                if (!isPlaylist || originalLang == "en") {
                    throw IOException("Failed to Fetch Content: ${response.message}")
                }

                // For playlists in another language, try the English version
                val englishUrl = finalUrl.replace("/playlists/${originalLang}/", "/playlists/en/")
                AppState.statusText = englishUrl
                client.newCall(buildRequest(englishUrl)).execute().use { englishResponse ->
                    if (!englishResponse.isSuccessful) {
                        throw IOException("Failed to Fetch Content with English fallback: ${englishResponse.message}")
                    }
                    val body = englishResponse.body?.string() ?: ""
                    val lines = body.split("\n")
                    var items = ContentParser.parseItems(lines, this@BaseActivity)

                    // Merge sources if needed
                    if ((englishUrl.endsWith("/p.txt") || englishUrl.endsWith("/e.txt") || englishUrl.endsWith("/a.txt")) && englishUrl.contains("/playlists/")) {
                        val mergedList = ContentParser.parseItems(readLines(this@BaseActivity, "sources/sources.txt"), this@BaseActivity)
                        mergedList.addAll(items)
                        items = mergedList
                    }

                    saveItems(englishUrl, items, save)
                    Result.success(items)
                }
            }
        } catch (e: Exception) {
            // Fall back to the bundled sources or to the cached list
            val allKeys: List<String> = Paper.book().allKeys
            // Bundled assets are used only for a playlist URL with nothing cached under
            // toPrefKey(finalUrl). The list is sources.txt followed by more.txt, and failure is
            // returned only if both are empty. Any other URL falls back to its Paper entry if
            // Paper holds any keys at all. A missing or empty entry returns the original
            // exception.
            if (!allKeys.contains(toPrefKey(finalUrl)) &&
                (finalUrl.endsWith("/p.txt") || finalUrl.endsWith("/e.txt") || finalUrl.endsWith("/a.txt")) &&
                finalUrl.contains("/playlists/")
            ) {
                val list = ArrayList<VideoItem2>()
                val sourcesItems = ContentParser.parseItems(readLines(this@BaseActivity, "sources/sources.txt"), this@BaseActivity)
                if (sourcesItems.isNotEmpty()) {
                    list.addAll(sourcesItems)
                }
                val moreItems = ContentParser.parseItems(readLines(this@BaseActivity, "sources/more.txt"), this@BaseActivity)
                if (moreItems.isNotEmpty()) {
                    list.addAll(moreItems)
                }
                if (list.isEmpty()) Result.failure(e) else Result.success(list)
            } else if (allKeys.isNotEmpty()) {
                // The ArrayList() default turns a missing key into an empty list, which is
                // reported as failure.
                val cached: ArrayList<VideoItem2>? = Paper.book().read(toPrefKey(finalUrl), ArrayList())
                if (cached == null || cached.isEmpty()) Result.failure(e) else Result.success(cached)
            } else {
                Result.failure(e)
            }
        }
    }

    /**
     * Tutorials skip buildRequest. Lines pass through toVideoItems and then filterVideos before
     * being saved.
     */
    private suspend fun downloadTutorials(url: String, save: Boolean): Result<ArrayList<VideoItem>> = withContext(Dispatchers.IO) {
        AppState.statusText = url
        val client = OkHttpClient()
        try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("Failed to Fetch Content: ${response.message}")
                }
                val body = response.body?.string() ?: ""
                val lines = body.split("\n")

                val items = filterVideos(toVideoItems(lines))

                saveItems(url, items, save)
                Result.success(items)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * AppState.statusText doubles as the asset name. ".txt" is stripped and then re-added, so both
     * "news.txt" and "news" read "sources/news.txt".
     */
    private suspend fun loadItemsFromAssets(url: String, save: Boolean): Result<ArrayList<VideoItem>> = withContext(Dispatchers.IO) {
        AppState.statusText = url
        try {
            if (url.contains(".txt")) {
                AppState.statusText = url.replace(".txt", "")
            }
            val list = filterVideos(readAsset("sources/${AppState.statusText}.txt"))
            saveItems(url, list, save)
            Result.success(list)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This never returns failure. Read errors and missing or empty entries all give an empty list.
     */
    private suspend fun getFromPaper(url: String): Result<ArrayList<VideoItem>> = withContext(Dispatchers.IO) {
        val startKey = url
        AppState.statusText = startKey

        val paperKey = toPrefKey(url)
        if (paperKey.isEmpty()) {
            ArrayList<VideoItem>()
        }
        val cached: ArrayList<VideoItem> = try {
            val stored: ArrayList<VideoItem>? = Paper.book().read(paperKey, ArrayList())
            if (stored == null || stored.isEmpty()) ArrayList() else stored
        } catch (e: Exception) {
            ArrayList()
        }
        Result.success(cached)
    }

    /**
     * The "today" map in Paper is checked first, under toPrefKey(url). A non-empty entry skips the
     * network entirely. Otherwise fetchItems runs with save set to false. Both success paths
     * dereference AppState.currentChannel with !!, so it must be set.
     */
    private suspend fun loadVideoPageCoroutine(url: String, loader: WaitDialog) {
        val cachedFeed: HashMap<String, ArrayList<VideoItem2>>? = Paper.book().read("today", HashMap())
        val key = toPrefKey(url)
        if (cachedFeed != null && cachedFeed.isNotEmpty() && cachedFeed.keys.contains(key)) {
            val items = cachedFeed.getValue(key)
            if (items.isNotEmpty()) {
                AppState.messages = items
                withContext(Dispatchers.Main) {
                    loader.doDismiss()
                    openActivity(VideosActivity::class.java, arrayListOf(AppState.currentChannel!!.id, AppState.currentChannel!!.id))
                }
                return
            }
        }
        val r = fetchItems(url, false)
        r.onSuccess { items ->
            AppState.messages = items
            loader.doDismiss()
            openActivity(VideosActivity::class.java, arrayListOf(AppState.currentChannel!!.id, AppState.currentChannel!!.id))
        }
        r.onFailure {
            loader.doDismiss()
            showMessageDialog(getString(R.string.whoops), exceptionMessage(it), "NORMAL", null)
        }
    }

    /**
     * The shortcuts are loaded on the caller's dispatcher, and the UI work switches to Main.
     * Storing the list in adapter.element lets the caller see it. A null or empty list shows a
     * notice instead of opening ListingActivity.
     */
    private suspend fun shortcutsLoadCoroutine(adapter: Ref.ObjectRef<List<VideoItem2?>?>, chat: Channel) {
        val shortcutsPref = AppPreferences(this@BaseActivity)
        adapter.element = shortcutsPref.playlist

        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            if (adapter.element.isNullOrEmpty()) {
                showNoticeDialog("SUCCESS", "BACK", getString(R.string.my_playlist), getString(R.string.favorites_message), getString(R.string.go_back), "", AppState.transitionKey, R.drawable.star_gradient_orange)
            } else {
                AppState.savedVideos = adapter.element!!
                openActivity(ListingActivity::class.java, arrayListOf(chat.id))
            }
        }
    }

    /**
     * Same flow as the video shortcuts, but it loads article shortcuts into
     * AppState.lessonList.
     */
    private suspend fun articleShortcutsLoadCoroutine(adapter: Ref.ObjectRef<List<VideoItem?>?>, chat: Channel) {
        val shortcutsPref = AppPreferences(this@BaseActivity)
        adapter.element = shortcutsPref.readingList

        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            if (adapter.element.isNullOrEmpty()) {
                showNoticeDialog("SUCCESS", "BACK", getString(R.string.favorites_header), getString(R.string.favorites_message_article), getString(R.string.go_back), "", AppState.transitionKey, R.drawable.star_gradient_orange)
            } else {
                AppState.lessonList = adapter.element!!.filterNotNull()
                openActivity(ListingActivity::class.java, arrayListOf(chat.id))
            }
        }
    }

    /**
     * Handles a README download for the Markdown view. onLoad renders the file after rewriting
     * relative links, and onError decides between a retry and an error dialog.
     */
    open class MarkdownLoadCallback(private val pb: LightProgress, private val progress: MarkdownView?,
        private val hostActivity: BaseActivity, private val readmeUrl: Ref.ObjectRef<String>,
        private val newUrl: Ref.ObjectRef<String>, private val url: String, private val spellingsTried: Int, private val videoItem1: VideoItem?) :
        com.krishna.fileloader.listener.FileRequestListener<File> {

        override fun onLoad(request: com.krishna.fileloader.request.FileLoadRequest, response: com.krishna.fileloader.pojo.FileResponse<File>) {
            val file = response.body
            pb.stopAnimation()
            pb.visibility = View.GONE
            if (file != null) {
                progress?.visibility = View.VISIBLE
                val markdownBuilder = StringBuilder()
                for (fileLine in file.readLines()) {
                    var line = fileLine
                    // The branch is read from readmeUrl for each line: "main" if the path contains
                    // "/main/", otherwise "master".
                    val branch = if (readmeUrl.element.contains("/main/")) "main" else "master"
                    var rawPath = "/"
                    // Turn relative image and link paths into absolute GitHub URLs
                    if (line.trim().startsWith("<img ") && line.contains("src=\"/")) {
                        if (!line.contains("raw/$branch/")) {
                            rawPath = "/raw/$branch/"
                        }
                        line = line.replace("src=\"/", "src=\"https://github.com/" + AppState.repoPath + rawPath)
                    } else if (line.trim().startsWith("<img ") && line.contains("src=\"") && !line.contains("src=\"http")) {
                        if (!line.contains("raw/$branch/")) {
                            rawPath = "/raw/$branch/"
                        }
                        line = line.replace("src=\"", "src=\"https://github.com/" + AppState.repoPath + rawPath)
                    } else if (line.contains("](#")) {
                        line = line.replace("](#", "](https://github.com/" + AppState.repoPath + "#")
                    } else if (line.contains("](/")) {
                        // Markdown images ("![") point at the raw file. Plain links keep "/" and
                        // so point at the repository page path.
                        if (line.contains("![")) {
                            rawPath = "/raw/$branch/"
                        }
                        line = line.replace("](/", "](https://github.com/" + AppState.repoPath + rawPath)
                    } else if (line.contains("](") && !line.contains("](http")) {
                        if (line.contains("![")) {
                            rawPath = "/raw/$branch/"
                        }
                        line = line.replace("](", "](https://github.com/" + AppState.repoPath + rawPath)
                    }
                    // Skip sponsor lines
                    if (!line.contains("https://maintainer.example/assets/thanks/") && !line.contains("strapi.io") &&
                        !line.lowercase(Locale.ROOT).contains("strapi is the leading") &&
                        !line.lowercase(Locale.ROOT).contains("sponsored by")
                    ) {
                        markdownBuilder.append(line).append('\n')
                    }
                }
                progress?.loadMarkdown(markdownBuilder.toString())
            } else {
                // A null file is reported as missing connectivity rather than as an empty
                // document.
                hostActivity.showNoticeDialog("FAILURE", "BACK", "No Internet", "Hello there. Please switch on your internet so that we can fetch the content.", "OK", "", AppState.transitionKey, R.drawable.update_128)
            }
        }

        override fun onError(request: com.krishna.fileloader.request.FileLoadRequest, t: Throwable) {
            // A DNS resolution failure gets no retry. The user sees the path that was attempted.
            if (t.message != null && t.message!!.contains("Unable to resolve")) {
                pb.stopAnimation()
                pb.visibility = View.GONE
                hostActivity.showMessageDialog("Loading Error 1", "Fetching requires internet connection. Please switch on your internet. Path: ${newUrl.element}",
                    "NORMAL", null)
                return
            } else if (t.message != null) {
                // An url containing "/" gets one retry per README spelling on each 404. Every
                // retry calls loadMarkdown with the next name and the next count: 0 tries
                // readme.md, 1 tries README.MD, and so on, up to 7 trying README.markdown. When
                // the count reaches 8, the repository page opens in a browser instead. Any higher
                // count shows the raw 404 message.
                if (url.contains("/")) {
                    if (t.message.toString().contains("code=404")) {
                        // Try the next README spelling
                        var nextFile = ""; var nextCount = spellingsTried
                        when (spellingsTried) {
                            0 -> { nextFile = "readme.md"; nextCount = 1 }
                            1 -> { nextFile = "README.MD"; nextCount = 2 }
                            2 -> { nextFile = "Readme.md"; nextCount = 3 }
                            3 -> { nextFile = "ReadMe.md"; nextCount = 4 }
                            4 -> { nextFile = "README.rst"; nextCount = 5 }
                            5 -> { nextFile = "README"; nextCount = 6 }
                            6 -> { nextFile = "README.md"; nextCount = 7 }
                            7 -> { nextFile = "README.markdown"; nextCount = 8 }
                            else -> {
                                pb.stopAnimation()
                                pb.visibility = View.GONE
                                if (spellingsTried == 8) {
                                    hostActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/${url}")))
                                } else {
                                    hostActivity.showMessageDialog("404 Error", "${t.message}", "NORMAL", null)
                                }
                                return
                            }
                        }
                        hostActivity.loadMarkdown(progress, pb, url, videoItem1, nextFile, nextCount)
                    } else {
                        pb.stopAnimation()
                        pb.visibility = View.GONE
                        hostActivity.showMessageDialog("Loading Error 2", "${t.message} Path: ${newUrl.element}", "NORMAL", null)
                    }
                    return
                } else {
                    pb.stopAnimation()
                    pb.visibility = View.GONE
                    if (t.message.toString().contains("code=404")) {
                        hostActivity.showMessageDialog(hostActivity.getString(R.string.no_content_title),
                            hostActivity.getString(R.string.no_content_msg_updated), "NORMAL", null)
                    } else {
                        hostActivity.showMessageDialog("Loading Error 3", "${t.message} Path: ${newUrl.element}", "NORMAL", null)
                    }
                    return
                }
            }
        }
    }

    /**
     * Comparator to sort channels by their sortKey property.
     */
    private class ItemOrderComparator : Comparator<Channel?> {
        /**
         * Both arguments must be non-null because of the !!. compareValues puts a null sortKey
         * before any non-null key.
         */
        override fun compare(videoItem1: Channel?, videoItem2: Channel?): Int {
            val key1 = videoItem1!!.sortKey
            val key2 = videoItem2!!.sortKey
            return compareValues(key1, key2)
        }
    }

    /**
     * Comparator to sort channels by their sortKey property.
     */
    private class ItemOrderComparatorReverse : Comparator<Channel?> {
        override fun compare(videoItem1: Channel?, videoItem2: Channel?): Int {
            val key1 = videoItem1!!.sortKey
            val key2 = videoItem2!!.sortKey
            return compareValues(key1, key2)
        }
    }

    /**
     * Fills AppState.sessions for one channel id and always returns true. For LIBS_ONE the asset
     * is reread unless libsOneCount is 4. Once it is 4, the stored list is reused, and an empty
     * stored list leaves sessions as they were. Every other id needs both its count to equal 5 and
     * a non-empty stored list to skip the asset. Changing either constant makes every install
     * reread the asset once, because the stored count no longer matches. Ids not listed here leave
     * sessions untouched.
     */
    private class LoadSourcesTask(
        private val channel: Channel,
        private val activity: BaseActivity,
        private val loadingIndicator: WaitDialog
    ) : AsyncTask<Boolean>() {

        override fun doInBackground(): Boolean {
            val sourcesUrl = "sources/${channel.fileName}.txt"
            if (channel.id == "LIBS_ONE") {
                if (AppPreferences(activity).libsOneCount != 4) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).libsOneList = AppState.sessions
                    AppPreferences(activity).libsOneCount = 4
                } else {
                    val list = AppPreferences(activity).libsOneList
                    if (list != null && list.isNotEmpty()) {
                        AppState.sessions = list
                    }
                }
            } else if (channel.id == "ONE") {
                val list = AppPreferences(activity).oneList
                if (AppPreferences(activity).oneCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).oneList = AppState.sessions
                    AppPreferences(activity).oneCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "TWO") {
                val list = AppPreferences(activity).twoList
                if (AppPreferences(activity).twoCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).twoList = AppState.sessions
                    AppPreferences(activity).twoCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "THREE") {
                val list = AppPreferences(activity).threeList
                if (AppPreferences(activity).threeCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).threeList = AppState.sessions
                    AppPreferences(activity).threeCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "FOUR") {
                val list = AppPreferences(activity).fourList
                if (AppPreferences(activity).fourCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).fourList = AppState.sessions
                    AppPreferences(activity).fourCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "FIVE") {
                val list = AppPreferences(activity).fiveList
                if (AppPreferences(activity).fiveCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).fiveList = AppState.sessions
                    AppPreferences(activity).fiveCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "SIX") {
                val list = AppPreferences(activity).sixList
                if (AppPreferences(activity).sixCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).sixList = AppState.sessions
                    AppPreferences(activity).sixCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "SEVEN") {
                val list = AppPreferences(activity).sevenList
                if (AppPreferences(activity).sevenCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).sevenList = AppState.sessions
                    AppPreferences(activity).sevenCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "EIGHT") {
                val list = AppPreferences(activity).eightList
                if (AppPreferences(activity).eightCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).eightList = AppState.sessions
                    AppPreferences(activity).eightCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "NINE") {
                val list = AppPreferences(activity).nineList
                if (AppPreferences(activity).nineCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).nineList = AppState.sessions
                    AppPreferences(activity).nineCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "TEN") {
                val list = AppPreferences(activity).tenList
                if (AppPreferences(activity).tenCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).tenList = AppState.sessions
                    AppPreferences(activity).tenCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "ELEVEN") {
                val list = AppPreferences(activity).elevenList
                if (AppPreferences(activity).elevenCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).elevenList = AppState.sessions
                    AppPreferences(activity).elevenCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "TWELVE") {
                val list = AppPreferences(activity).twelveList
                if (AppPreferences(activity).twelveCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).twelveList = AppState.sessions
                    AppPreferences(activity).twelveCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "THIRTEEN") {
                val list = AppPreferences(activity).thirteenList
                if (AppPreferences(activity).thirteenCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).thirteenList = AppState.sessions
                    AppPreferences(activity).thirteenCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            } else if (channel.id == "FOURTEEN") {
                val list = AppPreferences(activity).fourteenList
                if (AppPreferences(activity).fourteenCount != 5 || list == null || list.isEmpty()) {
                    AppState.sessions = activity.readAsset(sourcesUrl)
                    AppPreferences(activity).fourteenList = AppState.sessions
                    AppPreferences(activity).fourteenCount = 5
                } else if (list.isNotEmpty()) {
                    AppState.sessions = list
                }
            }
            return true
        }

        /**
         * The error dialog is shown only when the throwable has a message.
         */
        override fun onError(throwable: Throwable) {
            if (loadingIndicator.isShow) loadingIndicator.doDismiss()
            throwable.message?.let { activity.showMessageDialog("Error", it, "NORMAL", null) }
        }

        override fun onPostExecute(result: Boolean) {
            if (loadingIndicator.isShow) loadingIndicator.doDismiss()
        }
    }

    /**
     * A null noteItem means a new note. The add and close icons are shown, and the text is
     * prefilled with yourNote when it is non-empty. An existing note loads its title and content.
     */
    private class NoteEditorDialog(
        private val noteItem: NoteItem?,
        private val yourNote: String?,
        private val activity: BaseActivity
    ) : OnBindView<FullScreenDialog>(R.layout.editor) {
        override fun onBind(dialog: FullScreenDialog, rootView: View) {
            val noteSave = rootView.findViewById<ImageView>(R.id.saveBtn)
            val deleteNote = rootView.findViewById<ImageView>(R.id.deleteBtn)
            val noteTitle = rootView.findViewById<SuperShapeEditText>(R.id.noteTitle)
            val contentTxt = rootView.findViewById<SuperShapeEditText>(R.id.contentTxt)

            if (noteItem == null) {
                noteSave.setImageResource(R.drawable.add_48)
                deleteNote.setImageResource(R.drawable.close_48)
                if (!yourNote.isNullOrEmpty()) {
                    contentTxt.setText(yourNote)
                }
            } else {
                noteSave.setImageResource(R.drawable.save_48)
                noteTitle.setText(noteItem.title)
                contentTxt.setText(noteItem.content)
            }

            noteSave.setOnClickListener(NoteSaveClickListener(noteTitle, this.activity, noteItem, contentTxt))
            deleteNote.setOnClickListener(DeleteNoteClickListener(noteItem, dialog, this.activity, noteTitle, contentTxt, deleteNote, noteSave))
        }
    }

    /**
     * "NORMAL" hides the OK button and picks one of two logos at random. For other unknown
     * actions, a title containing the localized success string takes precedence over "RELOAD".
     */
    private class CustomDialogBinder(
        private val title: String,
        private val message: String,
        private val action: String,
        private val activity: BaseActivity,
        private val action1: () -> Unit
    ) : OnBindView<CustomDialog>(R.layout.custom_dialog) {

        override fun onBind(dialog: CustomDialog?, v: View) {
            val customTitle = v.findViewById<SuperShapeTextView>(R.id.titleTextView)
            customTitle.text = title
            val customMessage = v.findViewById<TextView>(R.id.messageTextView)
            customMessage.text = message
            val mLogo = v.findViewById<AppCompatImageView>(R.id.mLogo)
            val cancelButton = v.findViewById<AppCompatImageView>(R.id.btn_close)
            cancelButton.setOnClickListener(ScreenActionListener(dialog, 8))
            val okButton = v.findViewById<AppCompatImageView>(R.id.btn_ok)
            okButton.setOnClickListener(DialogActionListener(this.action1, 2, dialog))
            when (action) {
                "TRY_AGAIN" -> {
                    mLogo.setImageResource(R.drawable.app_icon1)
                    okButton.setImageResource(R.drawable.reload_64)
                }
                "NORMAL" -> {
                    okButton.visibility = View.GONE
                    val images = arrayOf(R.drawable.question_man_128, R.drawable.app_icon1)
                    mLogo.setImageResource(images.random())
                }
                else -> {
                    val success = activity.getString(R.string.success)
                    if (title.contains(success)) {
                        mLogo.setImageResource(R.drawable.ok_red_64)
                        okButton.setImageResource(R.drawable.reload_64)
                    } else if (action == "RELOAD") {
                        mLogo.setImageResource(R.drawable.app_icon1)
                        okButton.setImageResource(R.drawable.reload_64)
                    } else {
                        okButton.visibility = View.VISIBLE
                        mLogo.setImageResource(R.drawable.teacher_board_128)
                    }
                }
            }
        }
    }

    // ------------------ The other spellings the callers use ------------------

    fun showMessageDialog(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showStatusDialog(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showInfoDialog(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showMessage(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showAlert(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showState(title: String, message: String, action: String, onAction: (() -> Unit)?) = showDialog(title, message, action, onAction)
    fun showMessageDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun showStatusDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun showInfoDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun showResultDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun showNoticeDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun showSuccessDialog(type: String, action: String, title: String, message: String, buttonText: String, buttonText2: String, transition: String, @DrawableRes image: Int) = showResult(type, action, title, message, buttonText, buttonText2, transition, image)
    fun openScreen(cls: Class<*>, params: List<String?>) = openActivity(cls, params)
    fun startActivityWithList(cls: Class<*>, params: List<String?>) = openActivity(cls, params)
    fun openNoteEditor(note: NoteItem?, text: String) = showNoteDialog(note, text)
    fun describeError(e: Throwable) = errorMessage(e)
    fun exceptionMessage(e: Throwable) = errorMessage(e)
    fun errorText(e: Throwable) = errorMessage(e)
    fun getErrorMessage(e: Throwable) = errorMessage(e)
    suspend fun fetchItems(url: String, force: Boolean) = refreshCards(url, force)
    suspend fun loadItems(url: String, force: Boolean) = refreshCards(url, force)
    suspend fun fetchPlaylist(url: String, force: Boolean) = refreshCards(url, force)
    suspend fun fetchVideos(url: String, force: Boolean) = refreshCards(url, force)
    suspend fun fetchVideos(url: String) = fetchCards(url)
    suspend fun fetchCardContent(url: String) = fetchCards(url)
    suspend fun fetchContent(url: String) = fetchCards(url)
    suspend fun loadSessions(url: String) = fetchCards(url)
    suspend fun loadItemsRemote(url: String, save: Boolean) = loadHttpCard(url, save)
    suspend fun fetchFromUrl(url: String, save: Boolean) = loadHttpCard(url, save)
    suspend fun loadItemsFromFile(url: String, save: Boolean) = loadLocalCard(url, save)
    suspend fun fetchFromPath(url: String, save: Boolean) = loadLocalCard(url, save)
    fun setupTheme() = applyTheme()
    fun beforeCreate() = applyTheme()
    fun setupWindow() = applyTheme()
    fun applyWindowSettings() = applyTheme()
    fun setBackground(view: View, path: String) = applyBackground(view, path)
    fun applyBackgroundFromPath(view: View, path: String) = applyBackground(view, path)
    fun handleBackPress(key: String?) = playTransition(key)
    fun loadContent(key: String?) = playTransition(key)
    fun defaultItems() = loadChannels()
    fun getBillingService(sku: String) = getBillingClient(sku)
    fun showShortcuts() = openShortcut()

    // ------------------ Launchable from Java ------------------

    /** The video shortcuts of a channel (shortcutsLoadCoroutine) as a coroutine block Java can launch. */
    class ShortcutsLoadCoroutine(
        private val adapter: Ref.ObjectRef<List<VideoItem2?>?>,
        private val activity: BaseActivity,
        private val chat: Channel,
        @Suppress("UNUSED_PARAMETER") completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = activity.shortcutsLoadCoroutine(adapter, chat)
    }

    /** The article shortcuts of a channel (articleShortcutsLoadCoroutine), the same way. */
    class ArticleShortcutsLoadCoroutine(
        private val adapter: Ref.ObjectRef<List<VideoItem?>?>,
        private val activity: BaseActivity,
        private val chat: Channel,
        @Suppress("UNUSED_PARAMETER") completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = activity.articleShortcutsLoadCoroutine(adapter, chat)
    }

    // ------------------ Channels and cards ------------------

    /**
     * A card or sheet entry of the front screen. key names what a tap does (ChannelClickListener,
     * ActionCallback); path is the list it loads, which the card handlers may set. Year channels
     * load baseUrl + year + ".txt" (baseUrl + slug + "__" + year for subscribers); sheet channels
     * list keys. Two channels with one key are equal.
     */
    open class Channel(
        @JvmField val key: String,
        @JvmField val title: String,
        @JvmField val icon: Int = R.drawable.app_icon1,
        @JvmField var path: String = "",
        @JvmField val section: Int = 0,
        @JvmField val sortKey: Int = 0,
        @JvmField val keys: MutableList<String> = ArrayList(),
        @JvmField val years: List<String> = ArrayList(),
        @JvmField val baseUrl: String = "",
        @JvmField val slug: String = "",
        @JvmField val fileName: String = key.lowercase(Locale.ROOT),
        @JvmField val kind: String = "",
        @JvmField val host: String = ""
    ) : DialogItem {
        override fun getTitle(): String = title

        val id: String get() = key
        val type: String get() = key
        val code: String get() = key
        val name: String get() = key
        var model: String get() = path; set(value) { path = value }
        var url: String get() = path; set(value) { path = value }
        val rank: Int get() = sortKey
        val order: Int get() = sortKey
        override fun equals(other: Any?): Boolean = other is Channel && other.key == key
        override fun hashCode(): Int = key.hashCode()
    }

    /** The views of one front card: the card, its title, its icon and its extra view. */
    class CardHolder(
        @JvmField val container: SuperShapeLinearLayout,
        @JvmField val title: TextView,
        @JvmField val icon: ImageView,
        @JvmField val view: View
    ) {
        val label: TextView get() = title
        val root: SuperShapeLinearLayout get() = container
    }

    /** The channel catalogue: the front cards, and the titles and icons of the sheet keys. */
    object ChannelData {
        @JvmField val icons: Map<String, Int> = mapOf(
            "SETTINGS" to R.drawable.tools_64,
            "ANIMATIONS" to R.drawable.spin_128,
            "BOOKMARK" to R.drawable.star_gradient_orange,
            "NOTE" to R.drawable.edit2_48,
            "APP_THEME" to R.drawable.colors_square_64,
            "EDITION" to R.drawable.free_128,
            "ACTIVATE" to R.drawable.unlock_keys_72,
            "UPGRADE" to R.drawable.lifetime_128,
            "COMPILER" to R.drawable.syntax_highlight_128,
            "FAQ" to R.drawable.question_man_128,
            "RATE" to R.drawable.happy_star_emoji_128,
            "UPDATE" to R.drawable.update_128,
            "ABOUT" to R.drawable.man_ski_128,
            "CONTACT" to R.drawable.add_email_128,
            "REQUEST_APP" to R.drawable.request_128,
            "PRIVACY" to R.drawable.privacy_read_128,
            "YOUTUBE_APP" to R.drawable.tv_play_118,
            "RESTART" to R.drawable.restart_128,
            "EXIT" to R.drawable.close_48,
            "QUOTES" to R.drawable.bulb_64,
            "TRIVIA" to R.drawable.question_man_128,
            "VIDEOS" to R.drawable.tv_play_118,
            "SHORTCUT" to R.drawable.shortcut_128
        )

        /** A key's title: its string, or the key itself with spaces for "_". */
        object ChannelTitles {
            private val titles: Map<String, Int> = mapOf(
                "SETTINGS" to R.string.settings,
                "SHORTCUT" to R.string.my_playlist,
                "ANIMATIONS" to R.string.transition_animations,
                "BOOKMARK" to R.string.my_reading_list,
                "NOTE" to R.string.take_notes,
                "APP_THEME" to R.string.change_app_theme,
                "EDITION" to R.string.edition,
                "ACTIVATE" to R.string.activate_manually,
                "UPGRADE" to R.string.upgrade,
                "ADS_BLOCKED" to R.string.disable_ads,
                "FAQ" to R.string.help,
                "RATE" to R.string.rate_us,
                "UPDATE" to R.string.update,
                "ABOUT" to R.string.about_us_header,
                "CONTACT" to R.string.contact_us_header,
                "REQUEST_APP" to R.string.app_request_header,
                "PRIVACY" to R.string.privacy,
                "YOUTUBE_APP" to R.string.optimize_loading,
                "RESTART" to R.string.restart,
                "EXIT" to R.string.close,
                "AI" to R.string.chat,
                "SYSTEM" to R.string.options,
                "VIDEOS" to R.string.latest,
                "MIND_BREAK" to R.string.mind_break,
                "QUOTES" to R.string.quotes,
                "TRIVIA" to R.string.trivia
            )

            @JvmStatic
            fun resolve(context: Context, key: String): String =
                titles[key]?.let { context.getString(it) } ?: key.replace('_', ' ')
        }

        /**
         * The front channels in sortKey order; their lists are on the content host. The first eight
         * are the cards (seven for a full-edition user: FrontActivity drops UPGRADE, and the eighth,
         * the ads-free offer, with it): LIBRARIES, VIDEO_CATEGORY, COMPILER (the web tool page, which
         * only a card opens: a sheet drops its row), AI, Conversations (LIBRARIES without a path: the
         * chat threads), Java collections (CATEGORY of kind "bg": downloads its index), SYSTEM (the
         * Options sheet) and ADS_BLOCKED. VIDEOS and UPGRADE are no cards: the Options sheet's rows
         * open them (ActionCallback finds a row's channel by key, BaseActivity.openPage), as its
         * BOOKMARK row opens the favourites and its EDITION row what the edition menu offers.
         */
        fun channels(context: Context): ArrayList<Channel> {
            fun title(key: String) = ChannelTitles.resolve(context, key)
            return arrayListOf(
                Channel("LIBRARIES", title("LIBRARIES"), R.drawable.folder_deep_yellow_128, "p.txt", sortKey = 1),
                Channel("VIDEO_CATEGORY", title("VIDEO_CATEGORY"), R.drawable.search_icon_round_128,
                    AppConfig.modelUrl + "playlists/en/categories/kotlin.txt", sortKey = 2),
                Channel("COMPILER", (AppConfig.defaultText + " Compiler").trim(), icons.getValue("COMPILER"), sortKey = 3),
                Channel("AI", title("AI"), R.drawable.ai_chip, sortKey = 4),
                Channel("LIBRARIES", context.getString(R.string.conversations), R.drawable.long_messages_128, sortKey = 5),
                Channel("CATEGORY", context.getString(R.string.java_collections), R.drawable.video_index_128,
                    AppConfig.modelUrl + "playlists/en/categories/java-collections.txt", sortKey = 6, kind = "bg"),
                Channel("SYSTEM", title("SYSTEM"), R.drawable.menu_drawer_64, sortKey = 7,
                    keys = arrayListOf("SETTINGS", "ANIMATIONS", "VIDEOS", "BOOKMARK", "NOTE", "SHORTCUT", "FAQ",
                        "EDITION", "UPGRADE", "RATE", "ABOUT", "CONTACT", "PRIVACY", "RESTART", "EXIT")),
                Channel("ADS_BLOCKED", title("ADS_BLOCKED"), R.drawable.disable_ads_128, sortKey = 8),
                Channel("VIDEOS", title("VIDEOS"), R.drawable.tv_play_118, sortKey = 9,
                    years = arrayListOf("2025", "2024"), baseUrl = AppConfig.modelUrl, slug = "news"),
                Channel("UPGRADE", context.getString(R.string.upgrade_now), R.drawable.lifetime_128, sortKey = 10)
            )
        }
    }

    companion object {
        /** The request code of screens started for a result from here. */
        const val REQUEST_CODE = 0

        /** The intent extra that carries openActivity's list. */
        private const val PARAMS = "_PARAMS"

        /** The list openActivity passed to this screen; empty when there is none. */
        @JvmStatic
        fun getReceivedParams(intent: Intent): ArrayList<String> =
            intent.getStringArrayListExtra(PARAMS) ?: ArrayList()

        /**
         * With save set, caches items under toPrefKey(url) and dates url in the Paper "updates"
         * map (FrontActivity refreshes lists dated before the current month).
         */
        @JvmStatic
        fun saveItems(url: String, items: ArrayList<out VideoItem>, save: Boolean) {
            if (!save) return
            Paper.book().write(toPrefKey(url), items)
            val updates: HashMap<String, String> = Paper.book().read("updates", HashMap()) ?: HashMap()
            updates[url] = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            Paper.book().write("updates", updates)
        }

        @JvmStatic
        fun saveVideos(url: String, items: ArrayList<out VideoItem>, save: Boolean) = saveItems(url, items, save)

        /** A Paper key for url: Paper keys are file names, so anything but [A-Za-z0-9._-] becomes "_". */
        @JvmStatic
        fun toPrefKey(url: String): String = url.replace(Regex("[^A-Za-z0-9._-]"), "_")

        /** The search term of a channel's videos: its key in lower case with spaces, "VIDEOS_TWO" -> "videos two". */
        @JvmStatic
        fun toSearchTerm(id: String): String = id.lowercase(Locale.ROOT).replace('_', ' ')
    }

    // ------------------ Lessons, listings and activation ------------------

    /** Manual activation: ActivationLinkClient's code dialog, as its activate-manually link opens it. */
    fun activateManually() {
        ActivationLinkClient(this).shouldOverrideUrlLoading(null, "https://site.example/activate-manually")
    }

    /**
     * Opens a video link: a media file (.mp3, .mp4) in the online player, without its _pro/_free
     * marks (a paid one on a free plan leads to the upgrade screen), anything else in the browser
     * or the YouTube app, a bare id as a YouTube video.
     */
    open fun playVideo(link: String) {
        val path = link.trim()
        if (path.endsWith(".mp3") || path.endsWith(".mp4")) {
            if (AppState.connected || AppState.streaming || path.endsWith("_free.mp3") || path.endsWith("_free.mp4")) {
                openActivity(OnlinePlayerActivity::class.java, listOf(path.replace("__pro", "").replace("_pro", "")
                    .replace("__free", "").replace("_free", "").trim()))
            } else {
                startCountedActivity(UpgradeActivity::class.java, ArrayList())
            }
            return
        }
        val url = if (path.startsWith("http")) path else "https://www.youtube.com/watch?v=$path"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
