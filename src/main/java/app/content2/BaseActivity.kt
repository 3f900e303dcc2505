package app.content2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import br.tiagohm.markdownview.MarkdownView
import info.belnolor.lightprogress.LightProgress
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.ListingActivity
import info.belnolor.qwen.view.activities.VideosActivity
import info.belnolor.supershapeview.view.SuperShapeEditText
import info.belnolor.supershapeview.view.SuperShapeTextView
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.filterVideos
import app.chat.readLines
import app.chat.toVideoItems
import app.click.ScreenActionListener
import app.content.ContentParser
import app.model.DialogActionListener
import data.NoteItem
import model.VideoItem
import model.VideoItem2
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref

open class BaseActivity : AppCompatActivity() {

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
                    throw IOException("Failed to Fetch Content: ${response.message()}")
                }
                // A missing body is treated as empty text, not as an error.
                val body = response.body()?.string() ?: ""

                val items = ContentParser.parseSections(body)

                saveItems(url, items, save)

                Result.success(body)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun downloadList(url: String, save: Boolean): Result<ArrayList<VideoItem>> = withContext(Dispatchers.IO) {
        // The language is captured before finalUrl is built, so the retry decision uses the same
        // value that shaped the request.
        val originalLang = AppState.pendingText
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
            if (AppState.pendingText.isNotEmpty()) {
                // The language goes in right after "/playlists/". With pendingText "de",
                // ".../playlists/p.txt" becomes ".../playlists/de/p.txt". An empty pendingText
                // gives ".../playlists/en/p.txt".
                finalUrl = finalUrl.replace("/playlists/", "/playlists/${AppState.pendingText}/")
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
                    val body = response.body()?.string() ?: ""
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
                    throw IOException("Failed to Fetch Content: ${response.message()}")
                }

                // For playlists in another language, try the English version
                val englishUrl = url.replace("/${originalLang}/", "/en/")
                AppState.statusText = englishUrl
                client.newCall(buildRequest(englishUrl)).execute().use { englishResponse ->
                    if (!englishResponse.isSuccessful) {
                        throw IOException("Failed to Fetch Content with English fallback: ${englishResponse.message()}")
                    }
                    val body = englishResponse.body()?.string() ?: ""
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
                val list = ArrayList<VideoItem>()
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
                val cached: ArrayList<VideoItem>? = Paper.book().read(toPrefKey(finalUrl), ArrayList())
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
                    throw IOException("Failed to Fetch Content: ${response.message()}")
                }
                val body = response.body()?.string() ?: ""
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
     * dereference AppState.currentChat with !!, so it must be set.
     */
    private suspend fun loadVideoPageCoroutine(url: String, loader: f8.x0_2) {
        val cachedFeed: HashMap<String, ArrayList<VideoItem>>? = Paper.book().read("today", HashMap())
        val key = toPrefKey(url)
        if (cachedFeed != null && cachedFeed.isNotEmpty() && cachedFeed.keys.contains(key)) {
            val items = cachedFeed.getValue(key)
            if (items.isNotEmpty()) {
                AppState.messages = items
                withContext(Dispatchers.Default) {
                    loader.P()
                    openActivity(VideosActivity::class.java, arrayListOf(AppState.currentChat!!.id, AppState.currentChat!!.id))
                }
                return
            }
        }
        val r = fetchItems(url, false)
        r.onSuccess { items ->
            AppState.messages = items
            loader.P()
            openActivity(VideosActivity::class.java, arrayListOf(AppState.currentChat!!.id, AppState.currentChat!!.id))
        }
        r.onFailure {
            loader.P()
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
            f8.x0_2.O()
            if (adapter.element.isNullOrEmpty()) {
                showNoticeDialog("SUCCESS", "BACK", getString(R.string.my_playlist), getString(R.string.favorites_message), getString(R.string.go_back), "", AppState.draftMessage, R.drawable.star_gradient_orange)
            } else {
                AppState.archivedMessages = adapter.element!!
                openActivity(ListingActivity::class.java, arrayListOf(chat.id))
            }
        }
    }

    /**
     * Same flow as the video shortcuts, but it loads article shortcuts into
     * AppState.archivedSessions.
     */
    private suspend fun articleShortcutsLoadCoroutine(adapter: Ref.ObjectRef<List<VideoItem?>?>, chat: Channel) {
        val shortcutsPref = AppPreferences(this@BaseActivity)
        adapter.element = shortcutsPref.readingList

        withContext(Dispatchers.Main) {
            f8.x0_2.O()
            if (adapter.element.isNullOrEmpty()) {
                showNoticeDialog("SUCCESS", "BACK", getString(R.string.favorites_header), getString(R.string.favorites_message_article), getString(R.string.go_back), "", AppState.draftMessage, R.drawable.star_gradient_orange)
            } else {
                AppState.archivedSessions = adapter.element!!
                openActivity(ListingActivity::class.java, arrayListOf(chat.id))
            }
        }
    }

    /**
     * Handles a README download for the Markdown view. a() renders the file after rewriting
     * relative links, and b() decides between a retry and an error dialog.
     */
    open class MarkdownLoadCallback(private val pb: LightProgress, private val progress: MarkdownView?,
        private val context1: BaseActivity, private val level1: Ref.ObjectRef<String>,
        private val newUrl: Ref.ObjectRef<String>, private val url: String, private val failureCount1: Int, private val videoItem1: VideoItem?) :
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
                    // The branch is read from level1 for each line: "main" if the path contains
                    // "/main/", otherwise "master".
                    val branch = if (level1.element.contains("/main/")) "main" else "master"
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
                context1.showNoticeDialog("FAILURE", "BACK", "No Internet", "Hello there. Please switch on your internet so that we can fetch the content.", "OK", "", AppState.draftMessage, R.drawable.update_128)
            }
        }

        override fun onError(request: com.krishna.fileloader.request.FileLoadRequest, t: Throwable) {
            // A DNS resolution failure gets no retry. The user sees the path that was attempted.
            if (t.message != null && t.message!!.contains("Unable to resolve")) {
                pb.stopAnimation()
                pb.visibility = View.GONE
                context1.showMessageDialog("Loading Error 1", "Fetching requires internet connection. Please switch on your internet. Path: ${newUrl.element}",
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
                        var nextFile = ""; var nextCount = failureCount1
                        when (failureCount1) {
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
                                if (failureCount1 == 8) {
                                    context1.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/${url}")))
                                } else {
                                    context1.showMessageDialog("404 Error", "${t.message}", "NORMAL", null)
                                }
                                return
                            }
                        }
                        context1.loadMarkdown(progress, pb, url, videoItem1, nextFile, nextCount)
                    } else {
                        pb.stopAnimation()
                        pb.visibility = View.GONE
                        context1.showMessageDialog("Loading Error 2", "${t.message} Path: ${newUrl.element}", "NORMAL", null)
                    }
                    return
                } else {
                    pb.stopAnimation()
                    pb.visibility = View.GONE
                    if (t.message.toString().contains("code=404")) {
                        context1.showMessageDialog(context1.getString(R.string.no_content_title),
                            context1.getString(R.string.no_content_msg_updated), "NORMAL", null)
                    } else {
                        context1.showMessageDialog("Loading Error 3", "${t.message} Path: ${newUrl.element}", "NORMAL", null)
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
        private val loadingIndicator: f8.x0_2
    ) : q9.b_2<Boolean>() {

        override fun a(): Boolean {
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
        override fun b(throwable: Throwable) {
            if (loadingIndicator.o) loadingIndicator.P()
            throwable.message?.let { activity.showMessageDialog("Error", it, "NORMAL", null) }
        }

        override fun c(result: Boolean) {
            if (loadingIndicator.o) loadingIndicator.P()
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
    ) : h8.k_2<f8.a0_2>(R.layout.editor) {
        override fun c(rootView: View, dialog: f8.a0_2) {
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
            deleteNote.setOnClickListener(DeleteNoteClickListener(noteItem, dialog, this.activity, contentTxt, noteTitle, deleteNote, noteSave))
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
    ) : h8.k_2<f8.o_2>(R.layout.custom_dialog) {

        override fun c(v: View, dialog: f8.o_2?) {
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

}
