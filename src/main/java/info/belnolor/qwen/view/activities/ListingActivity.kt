package info.belnolor.qwen.view.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.AppConfig
import app.chat.AppState
import app.content2.BaseActivity
import app.content2.NoteStore
import app.ui.listeners.IgnoreBindingCallback
import app.ui.listeners.ListModelInflater
import app.ui.listeners.ToolbarActionListener
import databinding.generated.ListModelBinding
import factory.AdapterFactory
import info.belnolor.qwen.R
import info.belnolor.supershapeview.view.SuperShapeTextView
import model.VideoItem
import model.VideoItem2

/**
 * The list screen. Its parameter names the list: "NOTE" the notes, "FAQ" the questions, anything
 * else (a channel key or a title, headed with its title) the bookmarks its opener left in
 * AppState: the reading list's lessons for BOOKMARK (lessonList), else videos
 * (savedVideos); with no parameter, the videos in AppState.messages. Every row reads as a
 * FaqItem (title, text, position). The toolbar button (ToolbarActionListener 1) adds a note, offers
 * to contact us about the FAQ, or searches the rows.
 */
open class ListingActivity : BaseActivity() {

    /** A row: its title, its text and its position in the list. */
    class FaqItem(@JvmField val title: String, @JvmField val body: String, @JvmField val kind: Int)

    @JvmField var listingType = ""
    /** The bookmarks shown: lessons, or videos when isBookmarkList. */
    @JvmField var items: List<VideoItem> = ArrayList()
    @JvmField var isBookmarkList = false
    private var notes: List<data.NoteItem> = ArrayList()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listing)
        recyclerView = findViewById(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.toolbarImg)!!.setOnClickListener(ToolbarActionListener(1, this))
        loadListing(null, getReceivedParams(intent).firstOrNull() ?: "")
    }

    override fun onResume() {
        super.onResume()
        applyBackground(findViewById(R.id.bg)!!, AppState.backgroundPath)
    }

    /**
     * Shows the list named type (the current one when type is empty), without removed when a row
     * was just taken out of it.
     */
    fun loadListing(removed: Any?, type: String) {
        if (type.isNotEmpty() || listingType.isEmpty()) listingType = type
        val header = findViewById<SuperShapeTextView>(R.id.headerTV)!!
        val toolbarImg = findViewById<ImageView>(R.id.toolbarImg)!!
        val rows: List<FaqItem>
        val onClick: Function2<ListModelBinding, FaqItem, Any?>
        when (listingType) {
            "NOTE" -> {
                header.text = getString(R.string.take_notes)
                toolbarImg.setImageResource(R.drawable.add_48)
                notes = NoteStore.notes()
                rows = notes.mapIndexed { i, note -> FaqItem(note.title, note.content, i) }
                onClick = { _, row -> showNoteDialog(notes[row.kind], "") }
            }
            "FAQ" -> {
                header.text = getString(R.string.help)
                toolbarImg.setImageResource(R.drawable.add_email_128)
                rows = faqItems()
                onClick = ListingSuccessBinder(this)
            }
            else -> {
                header.text = BaseActivity.ChannelData.ChannelTitles.resolve(this, listingType)
                // The reading list (BOOKMARK) loads lessons, leaving the playlist that an earlier
                // row loaded in savedVideos; in custom mode BOOKMARK loads the playlist.
                isBookmarkList = listingType.isEmpty() ||
                    (listingType != "BOOKMARK" || customMode) && AppState.savedVideos.isNotEmpty()
                val source: List<VideoItem?> = when {
                    listingType.isEmpty() -> AppState.messages
                    isBookmarkList -> AppState.savedVideos
                    else -> AppState.lessonList
                }
                items = source.filterNotNull().filter { it != removed }
                rows = items.mapIndexed { i, item -> FaqItem(item.title ?: "", item.subtitle, i) }
                onClick = { _, row -> openItem(items[row.kind]) }
            }
        }
        val typed = AdapterFactory.builder().TypedBuilder(FaqItem::class)
        typed.textSelector = ListingIndexGetter.INSTANCE
        val adapter = typed.bindWith(ListModelInflater.inflater, onClick, IgnoreBindingCallback.INSTANCE, ListingItemBinder(this), 1).build()
        adapter.setItems(rows)
        recyclerView.adapter = adapter
    }

    /** A video plays; a lesson opens. */
    fun openItem(item: VideoItem) {
        if (item is VideoItem2) playVideo(if (item.url.isEmpty()) item.path else item.url) else onLessonSelected(item)
    }

    /** Opens lesson in LessonActivity, which shows the first of AppState.lessonList. */
    fun onLessonSelected(lesson: VideoItem) {
        val lessons = ArrayList(items)
        lessons.remove(lesson)
        lessons.add(0, lesson)
        AppState.lessonList = lessons
        startCountedActivity(LessonActivity::class.java, ArrayList())
    }

    /** The questions about the editions and the subscription, with their answers. */
    private fun faqItems(): List<FaqItem> = listOf(
        R.string.what_is_monthly_edition to getString(R.string.some_of_our_services),
        R.string.what_do_i_get_with_subscription to getString(R.string.you_will_have_unlimited),
        R.string.what_is_cost_and_billing_cycle to getString(R.string.cost) + ": " + AppConfig.query + " ; " + getString(R.string.billing_cycle_is_monthly),
        R.string.do_i_need_subscription to getString(R.string.no_the_core_of_the_app),
        R.string.can_i_unsubscribe to getString(R.string.yes_you_can_unsubscribe),
        R.string.what_are_terms_of_subscription to getString(R.string.subscription_terms),
        R.string.what_we_do to getString(R.string.pricing_help)
    ).mapIndexed { i, (question, answer) -> FaqItem(getString(question), answer, i) }

    companion object {
        const val REQUEST_CODE = 0
    }
}
