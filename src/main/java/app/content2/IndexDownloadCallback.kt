/*
 * Handles the result of a file download for a channel. On failure it dismisses the loading overlay
 * and shows an error dialog. On success it reads the file line by line on a background coroutine.
 * In parsing mode (state true), the lines become VideoItem2 items, an IndexEntry with an expiry
 * time is stored in AppPreferences and published through AppState, and the main thread then either
 * records a list-type file or opens VideosActivity. In conversion mode, the lines become VideoItem
 * sessions and the file name may be added to the tags. The log builder collects progress text from
 * both threads.
 */
package app.content2

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.toVideoItems
import app.content.ContentParser
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.request.FileLoadRequest
import com.krishna.fileloader.pojo.FileResponse
import app.rating.OpenListener
import com.kongzue.dialogx.dialogs.WaitDialog
import app.ui.listeners.ButtonListener
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.VideosActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.Calendar
import app.video.IndexEntry
import model.VideoItem
import model.VideoItem2
import collections.ListUtils

/**
 * Both callbacks dereference fileName with !!, so it must not be null. state selects parsing mode
 * (true) or conversion mode (false) and is only read here. addToList decides whether the file name
 * goes into the AppState tags.
 */
class IndexDownloadCallback(
    private val fileName: String?,
    private val activity: BaseActivity,
    private val loadingOverlay: WaitDialog,
    private val state: Ref.BooleanRef,
    private val log: StringBuilder,
    private val channel: BaseActivity.Channel,
    private val addToList: Boolean,
) : FileRequestListener<File> {

    /**
     * The message is checked for the substring code=404 to tell missing content from other
     * failures; a null message becomes the string "null" and is treated as a connection error.
     */
    override fun onError(request: FileLoadRequest, e: Throwable) {
        val lang = e.message.toString()

        // Only a 404 in parsing mode on a non-DOC channel gets the richer handling below; every
        // other case falls to the plain two-way split in the else branch.
        if (state.element && channel.type != "DOC") {
            if (lang.contains("code=404")) {
                if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
                // Names are matched by substring, so grape.txt matches e.txt and gets the plain
                // dialog, while news.txt matches none of the names and gets the dialog with an
                // extra button.
                if (!fileName!!.contains("playlists.txt") && !fileName.contains("p.txt") && !fileName.contains(
                        "e.txt"
                    ) && !fileName.contains("a.txt") && !fileName.contains("v.txt")
                ) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.no_content_title))
                    builder.setMessage(activity.getString(R.string.no_content_msg_updated))
                    builder.setPositiveButton(
                        activity.resources.getString(R.string.ok),
                        ButtonListener(2)
                    )
                    // The negative button passes the channel to OpenListener with 1, so the user
                    // can still open the channel despite the missing content.
                    builder.setNegativeButton(
                        activity.getString(R.string.just_open),
                        OpenListener(activity, channel, 1)
                    )
                    builder.show()
                } else activity.showDialog(
                    activity.getString(R.string.no_content_title),
                    activity.getString(R.string.no_content_msg_updated),
                    "NORMAL",
                    null
                )

            } else {
                if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
                activity.showDialog(
                    activity.getString(R.string.no_internet_title),
                    activity.getString(R.string.no_internet_msg),
                    "NORMAL",
                    null
                )
            }
        } else {
            if (lang.contains("code=404")) {
                if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
                activity.showDialog(
                    activity.getString(R.string.no_content_title),
                    activity.getString(R.string.no_content_msg_updated),
                    "NORMAL",
                    null
                )
            } else {
                if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
                activity.showDialog(
                    activity.getString(R.string.no_internet_title),
                    activity.getString(R.string.no_internet_msg),
                    "NORMAL",
                    null
                )
            }
        }
    }

    /**
     * When the response has no file body, the only action is to dismiss the overlay.
     */
    override fun onLoad(request: FileLoadRequest, response: FileResponse<File>) {
        val file = response.body

        if (file != null) {
            // The entry's timestamp is the file's modification time plus a lifetime in days: 7 for
            // list-type names and 14 otherwise. A file modified at midnight on day 0 gets a
            // timestamp at midnight on day 7 or day 14.
            val cal = Calendar.getInstance()
            cal.timeInMillis = file.lastModified()
            val entry = IndexEntry()
            val d = 14 //in days
            val fname = fileName
            val day = if (fname!!.contains("playlists.txt") || fname.contains("p.txt") || fname.contains(
                    "e.txt"
                ) || fname.contains("a.txt") || fname.contains("v.txt")
            ) 7 else d
            cal.add(Calendar.DATE, day) //add days to date
            cal.time

            entry.timestamp = cal.getTimeInMillis()
            entry.url = fname!!
            // Ref holders let the IO coroutine replace the lists while the later main-thread block
            // reads the same holders.
            val sessions = Ref.ObjectRef<ArrayList<VideoItem2>>()
            sessions.element = ArrayList<VideoItem2>()
            val videoItems = Ref.ObjectRef<ArrayList<VideoItem>>()
            videoItems.element = ArrayList<VideoItem>()


            // Reading, parsing and preference writes run on the IO dispatcher; the UI work waits
            // for the withContext(Main) block, which runs after this try finishes or fails.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val lines = ArrayList<String>()
                var failed = false
                try {
                    val br = BufferedReader(FileReader(file))
                    var line: String?
                    while ((br.readLine().also { line = it } != null)) {
                        lines.add(line!!)
                    }
                    br.close()
                    // In parsing mode, index entries are only touched when parsing yields at least
                    // one item.
                    if (state.element) {
                        sessions.element = ContentParser.parseItems(lines, activity)
                        if (!sessions.element.isEmpty()) {
                            log.append("NOT EMPTY \n")
                            log.append('\n')
                            val prefs: AppPreferences = AppPreferences(activity)
                            var ids: ArrayList<IndexEntry?>? = prefs.getIndexEntries()
                            // A missing or empty stored list is replaced with a fresh one so the
                            // branches below can add to it.
                            if (ids == null || ids.isEmpty()) {
                                ids = ArrayList<IndexEntry?>()
                            }
                            // Membership depends on IndexEntry equality; the url lookup below then
                            // finds the stored counterpart.
                            if (ids.contains(entry)) {
                                // look up the stored entry with the same url
                                val found = ids.firstOrNull { it!!.url == entry.url }
                                if (found != null) {
                                    log.append("FOUND " + found.url)
                                    log.append('\n')
                                    // The stored entry is replaced, and a copy persisted, only
                                    // when its timestamp differs from the file's raw modification
                                    // time; otherwise preferences stay as they are.
                                    if (found.timestamp != file.lastModified()) {
                                        log.append("FOUND FIRST != FILE DATE")
                                        log.append('\n')
                                        ids.remove(found)
                                        ids.add(entry)
                                        val prefs: AppPreferences = AppPreferences(activity)
                                        prefs.setIndexEntries(ListUtils.copy(ids))
                                    }
                                } else {
                                    // This is reached when contains matched but no stored entry
                                    // has the same url; the new entry is appended, so ids.get(0)
                                    // in the log always exists.
                                    ids.add(entry)
                                    val prefs: AppPreferences = AppPreferences(activity)
                                    prefs.setIndexEntries(ListUtils.copy(ids))
                                    log.append(
                                        "FOUND==NULL SIZE:" + ids.size + " URL: " + ids.get(
                                            0
                                        )!!.url + " sURL: " + entry.url
                                    )
                                    log.append('\n')
                                }

                            } else {
                                // Unlike the branches above, this persists the list itself rather
                                // than a ListUtils copy.
                                ids.add(entry)
                                val prefs: AppPreferences = AppPreferences(activity)
                                prefs.setIndexEntries(ids)
                                log.append("WAS EMPTY. NOW:" + ids.size)
                                log.append('\n')
                            }
                            AppState.setVideoList(ids)
                            // CATEGORY channels skip saving; other channels store the parsed items
                            // under the search term derived from the channel id.
                            if (channel.type != "CATEGORY") {
                                AppState.setSearchTerm(BaseActivity.toSearchTerm(channel.id))
                                BaseActivity.saveItems(AppState.getSearchTerm(), sessions.element, true)
                                log.append("Videos saved \n")
                                log.append('\n')
                            }
                        }
                    } else {
                        // In conversion mode, lines become VideoItem sessions and index entries
                        // are left untouched.
                        videoItems.element = toVideoItems(lines)
                        AppState.setSessions(videoItems.element)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    log.append("ERROR: " + e.message + " \n").append('\n')
                    failed = true
                }

                withContext(Dispatchers.Main) {
                    if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
                    if (state.element) {
                        if (!sessions.element.isEmpty()) {
                            // List-type files are recorded in AppState under the fixed CATEGORY
                            // key without opening a screen. Tags are appended here without the
                            // duplicate check used in conversion mode.
                            if (fname.contains("playlists.txt") || fname.contains("p.txt") || fname.contains(
                                    "e.txt"
                                ) || fname.contains("a.txt") || fname.contains("v.txt")
                            ) {
                                if (addToList) AppState.getTags().add(fname)
                                if (channel.kind == "bg") AppState.setFailedMessages(sessions.element)
                                AppState.setPendingMessages(sessions.element)
                                AppState.setCategory("CATEGORY")
                                AppState.setSearchTerm("CATEGORY")
                            } else {
                                // Other files open VideosActivity with two arguments: the channel
                                // type twice for CATEGORY channels, or else the current category
                                // and a search term built from the channel id.
                                val args: ArrayList<String?>
                                if (channel.type == "CATEGORY") {
                                    AppState.setMessages(sessions.element)
                                    args = arrayListOf<String?>(channel.type, channel.type)
                                } else {
                                    AppState.setSearchTerm(BaseActivity.toSearchTerm(channel.id))
                                    args = arrayListOf<String?>(
                                        AppState.getCategory(),
                                        AppState.getSearchTerm()
                                    )
                                }
                                activity.openActivity(VideosActivity::class.java, args)
                            }

                        } else activity.showDialog(
                            activity.getString(R.string.no_content_title),
                            activity.getString(R.string.no_content_msg_updated),
                            "NORMAL",
                            null
                        )
                    } else {
                        // Conversion mode shows nothing; the file name is added to tags only if it
                        // is not already present.
                        // A file that could not be read or converted is not recorded.
                        if (failed) return@withContext
                        if (addToList) {
                            if (!AppState.getTags().contains(fname)) AppState.getTags().add(fname)
                        }
                    }
                }
            }
        } else if (loadingOverlay.isShow()) loadingOverlay.doDismiss()
    }
}
