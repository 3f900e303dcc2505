/*
 * Runs the home screen: up to eight cards show the sorted channels, and picking items opens year
 * menus, list dialogs, players, lessons or the upgrade screen, depending on the path and on
 * AppState's pro and subscription flags. onCreate builds the binding and the card holders and
 * fills channels from AppState or loadChannels; sortChannels then binds the cards. A background
 * coroutine copies stored preferences into AppState, and ScreenPrefetch runs on the main thread
 * after that. handleYearClick and handleUrlClick turn a picked item into a path, fetch it in
 * lifecycleScope, and pass results to the next screen through AppState fields such as videos,
 * lessons and contentPath. The activity is also a billing listener: it registers in onCreate,
 * re-registers in onResume, unregisters in onPause, onDestroy and on confirmed exit, and its
 * callbacks write purchases, subscriptions and prices to AppPreferences and AppState.
 */
package info.belnolor.qwen.view.activities

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import info.belnolor.qwen.App
import info.belnolor.qwen.R

import io.paperdb.Paper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.chat.AppConfig
import app.chat.AppPreferences
import app.chat.AppState
import app.chat.LanguageManager
import app.content2.BaseActivity
import app.content2.BaseActivity.CardHolder
import app.content2.BaseActivity.Channel
import app.ui.listeners.ArrowIconMenuProvider
import app.ui.listeners.CardClickListener
import app.ui.listeners.ChannelClickListener
import app.ui.listeners.ConfirmActionDialogListener
import app.ui.listeners.DismissClickListener
import app.ui.listeners.SearchResultCallback
import app.ui.listeners.SearchFilterListener
import app.ui.listeners.CloseIconMenuProvider
import app.ui.listeners.ChannelSearchListener
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import model.VideoItem
import model.VideoItem2
import databinding.generated.FrontLayoutBinding
import actions.CloseClickListener
import actions.MindBreakClickListener
import app.click.ScreenActionListener
import dialogs.CloseButtonListener

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo

import billing.BillingClient
import billing.PriceInfo
import billing.PurchaseInfo
import billing.PurchaseListener
import billing.SubscriptionListener

class FrontActivity : BaseActivity(), PurchaseListener, SubscriptionListener {

    /**
     * Channels shown on the cards. After onCreate this is the same list object as
     * AppState.channels, so sorting it and removing UPGRADE in sortChannels also change that
     * shared list.
     */
    var channels = ArrayList<Channel>()
    /**
     * Palette read from R.array.common_colors in onCreate; one random entry becomes the accent
     * color.
     */
    var colors: IntArray? = null
    /**
     * Set in onCreate from BaseActivity.getBillingClient. Every later use is null-checked except
     * the first listener registration there.
     */
    var billingClient: BillingClient? = null
    /**
     * Last path handed to FetchAndShowContent by handleUrlClick, including any .txt suffix added
     * on the way.
     */
    var lastPath = ""
    val pending = ArrayList<String>()
    val pageSize = 6
    /**
     * Layout binding, assigned in onCreate before any card or view access, so sortChannels cannot
     * run earlier.
     */
    lateinit var b: FrontLayoutBinding
    /**
     * Holders for the eight cards in layout order; the holder at index i shows the i-th channel
     * after sorting.
     */
    val cards = ArrayList<CardHolder>()

    // The names that other files give these members
    val binding: FrontLayoutBinding get() = b
    val purchasedSkus = ArrayList<String>()
    var _chatList: ArrayList<Channel>
        get() = channels
        set(value) { channels = value }

    /**
     * Argument order passes straight through: openChannel's item and selected go to
     * handleYearClick, and showList's event and url become handleUrlClick's url and txt.
     */
    fun openChannel(channel: Channel, item: CharSequence, selected: Boolean) = handleYearClick(channel, item, selected)
    fun showList(event: String, url: String, title: String) = handleUrlClick(event, url, title)
    /**
     * updateScreen, refreshUi, refreshState and continueAfterDialog all do the same thing: they
     * rebind the cards through sortChannels.
     */
    fun updateScreen() = sortChannels()
    fun refreshUi() = sortChannels()
    override fun refreshState() = sortChannels()
    fun continueAfterDialog() = sortChannels()
    fun showColorPicker(channel: Channel, items: ArrayList<VideoItem2>) = showChannelPicker(channel, items)
    fun showTextSheetWithDefaults(mode: String, path: String, heading: String,
        defaultItems: ArrayList<VideoItem2> = ArrayList(), message: ArrayList<VideoItem2> = ArrayList()) =
        showListingDialog(mode, path, heading, defaultItems, message)

    /**
     * Builds a new AppPreferences on each call; the callers here use it from Dispatchers.Default
     * coroutines.
     */
    fun getAppPreferences(): AppPreferences {
        return AppPreferences(this)
    }

    /**
     * Shows a dark bottom menu that lists each item's name under the channel title; nothing is
     * shown when items is empty. Every item needs a non-null link and name, because the !!
     * assignments throw otherwise, and each label is overwritten with the name. A picked entry
     * goes to SearchFilterListener with the full list. With more than 12 entries, an OK button
     * labelled search opens SearchResultCallback over the names and items.
     */
    fun showChannelPicker(channel: Channel, items: ArrayList<VideoItem2>) {
        if (items.isNotEmpty()) {
            val chooseTitle = getString(R.string.choose)
            val x = channel.title
            val paths = items.toList()
            val dataset = ArrayList<String?>()
            val itemsDataset = ArrayList<VideoItem2>()

            paths.forEach {
                dataset.add(it.name)
                it.link = it.link!!
                it.label = it.name!!
                if (!itemsDataset.contains(it)) {
                    itemsDataset.add(it)
                }
            }
            val menu = BottomMenu.build()
            menu.setMenuList(dataset.toList())
            menu.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK)

            menu.setTitle(x)
            menu.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColor))
            // With more than 7 entries, touch interception is turned off: 8 names give false, 7
            // give true.
            menu.setAllowInterceptTouch(if (dataset.size > 7) false else true)
            menu.setTitleIcon(ContextCompat.getDrawable(this, R.drawable.lister_128))

            val style = TextInfo()
            style.setFontColor(ContextCompat.getColor(this, R.color.white))
            style.setGravity(Gravity.CENTER)
            menu.setTitleTextInfo(style)

            val style2 = TextInfo()
            style2.setFontColor(ContextCompat.getColor(this, R.color.white))
            menu.setMessageTextInfo(style2)

            if (dataset.size > 12) {
                // These are two overloads: the first call sets the button text and the second sets
                // its callback. The cancel button below is set up the same way.
                menu.setOkButton(getString(R.string.search))
                menu.setOkButton(SearchResultCallback(dataset, paths, this, channel))
            }

            menu.setCancelButton(getString(R.string.close))
            menu.setCancelButton(CloseButtonListener())

            menu.setOnIconChangeCallBack(ArrowIconMenuProvider())

            menu.setOnMenuItemClickListener(SearchFilterListener(items, this, channel, 0))
            menu.show()
        }
    }

    /**
     * Opens a bottom dialog whose only content is a ListingDialog; the title is left empty so the
     * custom view supplies all the text. ListingDialog takes title before year. The alias
     * showTextSheetWithDefaults passes mode as year, path as title and heading as category.
     */
    fun showListingDialog(
        year: String,
        title: String,
        category: String,
        urlsList: ArrayList<VideoItem2> = ArrayList<VideoItem2>(),
        decorationsList: ArrayList<VideoItem2> = ArrayList<VideoItem2>()
    ) {
        val dialog = ListingDialog(
            title, year, this,
            category, urlsList, decorationsList
        )
        val menu = com.kongzue.dialogx.dialogs.BottomDialog.build()
        menu.setTitle("")
        menu.setCustomView(dialog)
        menu.show()
    }

    /**
     * Lists the channel's years in a dark bottom menu with the channel's icon, and
     * ChannelSearchListener handles the pick. As in showChannelPicker, touch interception is off
     * when there are more than 7 years.
     */
    override fun openChannel(channel: Channel) {
        val apolloYears = channel.years
        val menu = BottomMenu.build()
        menu.setMenuList(apolloYears)
        menu.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK)

        menu.setTitle(getString(R.string.choose_year))
        menu.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColor))
        menu.setAllowInterceptTouch(if (apolloYears.size > 7) false else true)
        menu.setTitleIcon(ContextCompat.getDrawable(this, channel.icon))

        val style = TextInfo()
        style.setFontColor(ContextCompat.getColor(this, R.color.white))
        style.setGravity(Gravity.CENTER)
        menu.setTitleTextInfo(style)

        val style2 = TextInfo()
        style2.setFontColor(ContextCompat.getColor(this, R.color.white))
        menu.setMessageTextInfo(style2)

        menu.setCancelButton(getString(R.string.close))
        menu.setCancelButton(CloseButtonListener())
        menu.setOnIconChangeCallBack(CloseIconMenuProvider(this))
        menu.setOnMenuItemClickListener(ChannelSearchListener(this, channel))
        menu.show()
    }

    /**
     * Routes a tapped entry by its trimmed txt. An entry equal to === or ending in == does
     * nothing, and a .action entry acts only for language.action. Media entries, and .list and .md
     * entries in extendedMode, open their own screens and return early. Every other path falls
     * through to FetchAndShowContent, which also gets the original url. The pro checks accept a
     * _free or __free marker in the file name as free content.
     */
    fun handleUrlClick(url: String, txt: String, title: String) {
        var path = txt.trim()
        if (path == "===" || path.endsWith("==")) {
            return
        } else if (path.endsWith(".action")) {
            if (path.endsWith("language.action")) {
                LanguageManager.showLanguagePicker(this)
            }
            return
        } else if (path.endsWith(".mp3") || path.endsWith(".mp4")) {
            // Media links are opened without their _pro/_free markers
            if (AppState.isSubscribed) {
                // The order of the replacements matters. __pro is removed before _pro, so
                // b__pro.mp3 becomes b.mp3 rather than b_.mp3; the same holds for __free and
                // _free.
                val categories = listOf(path.replace("__pro", "")
                    .replace("_pro", "")
                    .replace("__free", "")
                    .replace("_free", "").trim())
                startCountedActivity(OnlinePlayerActivity::class.java, ArrayList(categories))
                return
            } else if (AppState.isPro || path.endsWith("_free.mp3") || path.endsWith("_free.mp4")) {
                val categories = listOf(path.replace("__pro", "")
                    .replace("_pro", "")
                    .replace("__free", "")
                    .replace("_free", "").trim())
                startCountedActivity(OnlinePlayerActivity::class.java, ArrayList(categories))
                return
            } else {
                startCountedActivity(UpgradeActivity::class.java, ArrayList())
                return
            }
        } else if ((path.endsWith(".txt")) && !path.contains("/playlists/")) {
            AppState.contentPath = path
        } else if (extendedMode) {
            if (path.contains("/")) {
                val parts = path.split("/")
                val last = parts[parts.size - 1]
                // A last segment without a dot gets .txt appended, so a/b/songs becomes
                // a/b/songs.txt, and then falls through to the fetch.
                if (!last.contains(".")) {
                    path += ".txt"
                } else if (last.endsWith(".list", ignoreCase = true)) {
                    path += ".txt"
                    if (AppState.isPro || last.endsWith("__free.list")
                        || last.endsWith("_free.list")) {
                        lifecycleScope.launch(block = HandleOnlineContentCoroutine(
                            activity = this, url = path, title = title
                        ))
                    } else {
                        startCountedActivity(
                            UpgradeActivity::class.java,
                            ArrayList()
                        )
                    }
                    return
                } else if (last.endsWith(".md", ignoreCase = true)) {
                    if (AppState.isPro || last.endsWith("__free.md")
                        || last.endsWith("_free.md")) {
                        // Only paths containing /md/ are opened as lessons, with the free marker
                        // dropped: a/md/intro__free.md is stored as a/md/intro.md in the single
                        // lesson in AppState.lessons.
                        if (path.contains("/md/")) {
                            val item = VideoItem()
                            item.title = title
                            item.path = path.replace("__free.md", ".md").replace("_free.md", ".md")
                            AppState.lessons = arrayListOf(item)
                            startCountedActivity(
                                LessonActivity::class.java,
                                ArrayList()
                            )
                        } else {
                            showMessageDialog(
                                "PLEASE UPDATE APP",
                                "Hello please update the app to be able to render this content. Thanks.",
                                "NORMAL",
                                null
                            )
                        }
                    } else {
                        // For locked .md content, paths under /md/ go to the upgrade screen and
                        // all others get the same update message as above.
                        if (path.contains("/md/")) {
                            startCountedActivity(
                                UpgradeActivity::class.java,
                                ArrayList()
                            )
                        } else {
                            showMessageDialog(
                                "PLEASE UPDATE APP",
                                "Hello please update the app to be able to render this content. Thanks.",
                                "NORMAL",
                                null
                            )
                        }
                    }
                    return
                }
            }
            // Reached by extended paths that have no slash, or whose last segment is dot-free,
            // .txt or another extension.
            AppState.contentPath = path
        }
        // lastPath keeps the path with any suffix added above, while the fetch receives the
        // original url separately.
        lastPath = path
        lifecycleScope.launch(block = FetchAndShowContent(
            activity = this, url = url, title = title, path = path
        ))
    }

    /**
     * Opens one year of a channel. When selected, item must be a String, since the cast throws
     * otherwise, and any slash becomes an underscore, so 2024/25 on baseUrl B gives B +
     * 2024_25.txt. Pro or subscribed users whose channel has a non-empty slug S get B +
     * S__2024.txt for the years 2023 to 2026. When not selected, ListingActivity opens instead.
     */
    fun handleYearClick(n: Channel, item: CharSequence, selected: Boolean) {
        if (selected) {
            val x = item as String
            val y = x.replace("/", "_")
            var path = n.baseUrl + y + ".txt"
            if (AppState.isPro || AppState.isSubscribed) {
                val slug = n.slug
                if (slug.isNotEmpty() && (y == "2023" || y == "2024" || y == "2025" || y == "2026")) {
                    path = n.baseUrl + slug + "__" + y + ".txt"
                }
            }
            val m = WaitDialog.build()
            m.setCancelable(true)
            m.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColor))
            m.setMessageContent(getString(R.string.loading))
            m.show()
            // There are three outcomes. A non-empty list is stored in AppState.videos and
            // VideosActivity opens; if the path is in staleUrls, a background YearVideosPrefetch
            // is started first. An empty list or a failure each replace the first wait dialog with
            // a second one and pass it as mb3 to YearVideosOpen or YearVideosFallback
            // respectively.
            lifecycleScope.launch {
                val result = fetchVideos(path)
                result.onSuccess { videos ->
                    if (videos.isNotEmpty()) {
                        // staleUrls is filled in onCreate from stored update dates that fall
                        // outside the current month.
                        if (AppState.staleUrls.contains(path)) {
                            lifecycleScope.launch(block = YearVideosPrefetch(
                                activity = this@FrontActivity,
                                path = path
                            ))
                        }
                        m.doDismiss()
                        AppState.videos = videos
                        startCountedActivity(VideosActivity::class.java, arrayListOf(n.code, n.code))
                    } else {
                        m.doDismiss()
                        val m3 = WaitDialog.build()
                        m3.setMessageContent(getString(R.string.just_a_second_fetching_content))
                        m3.setBackgroundColor(ContextCompat.getColor(this@FrontActivity, R.color.bgColor))
                        m3.show()
                        lifecycleScope.launch(block = YearVideosOpen(
                            activity = this@FrontActivity, path = path, mb3 = m3,
                            n = n
                        ))
                    }
                }
                if (result.exceptionOrNull() != null) {
                    m.doDismiss()
                    val m3 = WaitDialog.build()
                    m3.setMessageContent(getString(R.string.just_a_second_fetching_content))
                    m3.setBackgroundColor(ContextCompat.getColor(this@FrontActivity, R.color.bgColor))
                    m3.show()
                    lifecycleScope.launch(block = YearVideosFallback(
                        activity = this@FrontActivity, path = path, mb3 = m3,
                        n = n
                    ))
                }
            }
        } else {
            startCountedActivity(ListingActivity::class.java, ArrayList())
        }
    }

    /**
     * Binds channels to the cards after sorting them with ItemComparator. Pro users without a
     * subscription lose the UPGRADE channel and see at most 7 cards, with the eighth hidden;
     * everyone else sees at most 8. chunked(n).first() takes the first n channels, so 10 channels
     * give 8 and 5 give 5, and it throws on an empty list. Cards past the taken count keep
     * whatever visibility they already had.
     */
    fun sortChannels() {
        if (channels.size > 1) {
            channels.sortWith(ItemComparator())
        }
        val taken: List<Channel>
        if (AppState.isPro && !AppState.isSubscribed) {
            try {
                // The break right after remove stops the loop before it moves on over the changed
                // list, so only the first UPGRADE entry is removed.
                for (ix in channels) {
                    if (ix.code == "UPGRADE") {
                        channels.remove(ix)
                        break
                    }
                }
            } catch (e: Exception) {
            }
            taken = channels.chunked(7).first()
            b.cardEight.visibility = View.GONE
        } else {
            taken = channels.chunked(8).first()
        }
        taken.forEachIndexed { index, item ->
            val holder = cards[index]
            val v1 = holder.container
            v1.visibility = View.VISIBLE
            val x = item.title
            val y = holder.label
            y.text = x
            val ti = item.icon
            val zy = holder.icon
            zy.setImageResource(ti)
            val j1 = AppState.isSubscribed
            val i2 = item.title
            // A subscriber's upgrade card is relabelled as manage account with its own icon, while
            // contentDescription keeps the original title.
            if (j1 && i2 == getString(R.string.upgrade_now)) {
                y.text = getString(R.string.manage_account)
                zy.setImageResource(R.drawable.shortcut_128)
            }
            y.contentDescription = i2
            y.setTypeface(null, Typeface.NORMAL)
            // Stroke and solid colours are reset on every bind, and each change is followed by a
            // renderer refresh so the new attribute is drawn.
            val sp1 = v1.getSuperManager()
            val color5 = ContextCompat.getColor(this, R.color.transparent_two)
            val shapeManager = sp1.attributes
            shapeManager.strokeColor = color5
            sp1.renderer.refresh()
            val sp3 = v1.getSuperManager()
            val color6 = ContextCompat.getColor(this, R.color.transparent)
            val shapeManager1 = sp3.attributes
            shapeManager1.solidColor = color6
            sp3.renderer.refresh()
            v1.setOnClickListener(
                CardClickListener(
                    item,
                    holder, this)
            )
        }
    }

    /**
     * Restore handling runs off the main thread in ProductRestoredCoroutine.
     */
    override fun onProductRestored(j: PurchaseInfo) {
        lifecycleScope.launch(Dispatchers.Default, block = ProductRestoredCoroutine(j, this))
    }

    /**
     * Only the full_edition product counts: on Dispatchers.Default it is saved to preferences and
     * turns on pro mode. Other SKUs are ignored.
     */
    override fun onProductPurchased(j: PurchaseInfo) {
        if (j.sku == "full_edition") {
            lifecycleScope.launch(Dispatchers.Default) {
                val preferences = getAppPreferences()
                preferences.savePurchase("full_edition")
                AppState.isPro = true
            }
        }
    }

    override fun onSubscriptionRestored(j: PurchaseInfo) {
        lifecycleScope.launch(Dispatchers.Default, block = SubscriptionRestoredCoroutine(j, this))
    }

    /**
     * Only a monthly purchase whose purchaseState is 1 is handled; any other state or SKU is
     * dropped.
     */
    override fun onSubscriptionPurchased(j: PurchaseInfo) {
        if (j.sku == "monthly" && j.purchaseState == 1) {
            lifecycleScope.launch(Dispatchers.Default, block = SubscriptionPurchasedCoroutine(j, this))
        }
    }

    override fun onBillingConnected() {

    }

    /**
     * Asks before leaving. Yes goes through onExitConfirmed, which finishes the whole task; no
     * just dismisses the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.close_app))
        builder.setMessage(resources.getString(R.string.close_app_message))
        builder.setPositiveButton(resources.getString(R.string.yes_exit), DialogInterface.OnClickListener { dialog, _ ->
            onExitConfirmed(this, dialog)
        })
        builder.setNegativeButton(resources.getString(R.string.dont_exit), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.show()
    }

    /**
     * For each product with at least one price entry, the first entry is used. Its title is cut at
     * the first parenthesis, so Full Edition (App) becomes Full Edition, and AppConfig.query
     * becomes price --> title; with several products, the last one processed wins. The query is
     * saved only when the price is non-empty, and the product list is saved once, in the
     * background, at the end.
     */
    override fun onPricesUpdated(skuDetails: Map<String, List<PriceInfo>>) {
        for (productId in skuDetails.keys) {
            val details = skuDetails[productId]
            if (details != null && details.isNotEmpty()) {
                val x = details[0].price
                val currency = details[0].currency

                var title = details[0].title
                if (!title.isNullOrEmpty() && title.contains("(")) {
                    val xi = title.split("(")
                    title = xi[0].trim()
                }
                val langy = x + " --> " + title
                AppConfig.query = langy
                if (!x.isNullOrEmpty()) {
                    val preferences = AppPreferences(this)
                    preferences.query = AppConfig.query
                }
                val i1 = "id-->" + productId
                val i2 = ";title-->" + title
                val i3 = ";price-->" + x
                val i4 = ";currency-->" + currency
                val i5 = ";description-->" + details[0].description
                val n = i1 + i2 + i3 + i4 + i5
                val y = ArrayList<String>()
                // Entries are matched by the exact id-->productId; prefix and replaced with a
                // rebuilt record of id, title, price, currency and description. A product with no
                // existing entry is not added.
                for (txt in AppState.products) {
                    if (txt.startsWith("id-->$productId;")) {
                        y.add(n)
                    } else {
                        y.add(txt)
                    }
                }
                AppState.products = y
            }
        }
        lifecycleScope.launch(Dispatchers.Default) {
            val preferences = getAppPreferences()
            val y = AppState.products
            preferences.products = y
        }
    }

    /**
     * Order matters here: beforeCreate runs before super.onCreate, the binding must exist before
     * the card holders are built, and cards must be filled before sortChannels indexes into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        b = FrontLayoutBinding.inflate(layoutInflater)
        setContentView(b.root)

        channels = AppState.channels
        if (channels.isEmpty()) {
            // loadChannels is used only when AppState has no channels, and its result is cached
            // there for later screens.
            channels = loadChannels()
            AppState.channels = channels
        }
        billingClient = super.getBillingClient("full_edition")
        billingClient!!.addPurchaseListener(this)
        billingClient?.let { it.listeners().subscriptionListeners.add(this) }
        val mainLooper = Looper.getMainLooper()
        val h = Handler(mainLooper)
        colors = resources.getIntArray(R.array.common_colors)
        // The mask keeps the RGB bits and drops alpha, so 0xFF336699 gives #336699.
        AppState.accentColor = String.format("#%06X", 0xFFFFFF and colors!!.random())
        if (channels.size > 1) {
            channels.sortWith(ItemComparator())
        }

        val totalPages = ceil((channels.size / pageSize).toDouble())

        // The holder order, one to eight, is the order in which sortChannels fills the cards.
        cards.clear()
        cards.add(CardHolder(b.cardOne, b.tvOne, b.imgOne,
            b.viewOne))
        cards.add(CardHolder(b.cardTwo, b.tvTwo, b.imgTwo,
            b.viewTwo))
        cards.add(CardHolder(b.cardThree, b.tvThree, b.imgThree,
            b.viewThree))
        cards.add(CardHolder(b.cardFour, b.tvFour, b.imgFour,
            b.viewFour))
        cards.add(CardHolder(b.cardFive, b.tvFive, b.imgFive,
            b.viewFive))
        cards.add(CardHolder(b.cardSix, b.tvSix, b.imgSix,
            b.viewSix))
        cards.add(CardHolder(b.cardSeven, b.tvSeven, b.imgSeven,
            b.viewSeven))
        cards.add(CardHolder(b.cardEight, b.tvEight, b.imgEight,
            b.viewEight))

        // In extendedMode the eighth card starts hidden.
        if (extendedMode) {
            b.cardEight.visibility = View.GONE
        }
        b.loadingImg.visibility = View.GONE

        sortChannels()

        try {
            // The rating prompt appears only after at least 5 launches and 3 days, and again only
            // after 5 more launches and 14 days. Any exception is printed and ignored.
            val ratePlease = com.suddenh4x.ratingdialog.AppRating.Builder(this)
            ratePlease.setMinimumLaunchTimes(5)
            ratePlease.setMinimumDays(3)
            ratePlease.setMinimumLaunchTimesToShowAgain(5)
            ratePlease.setMinimumDaysToShowAgain(14)
            ratePlease.setRatingThreshold(com.suddenh4x.ratingdialog.preferences.RatingThreshold.THREE)
            ratePlease.setMessageTextResId(R.string.rate_us_message)
            ratePlease.setShowOnlyFullStars(true)
            ratePlease.setCancelable(false)
            ratePlease.showIfMeetsConditions()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        b.closeImg.setOnClickListener(CloseClickListener(2, this))
        b.mindBreak.setOnClickListener(MindBreakClickListener(3, this))
        b.loveImg.setOnClickListener(ScreenActionListener(this, 2))

        // Loads stored state into AppState off the main thread, then switches to the main thread
        // for ScreenPrefetch, so ScreenPrefetch sees the loaded values.
        lifecycleScope.launch(Dispatchers.Default) {
            val pref = getAppPreferences()
            if (pref.purchasedSku == "full_edition") {
                AppState.isPro = true
            }
            if (pref.query.isNotEmpty()) {
                AppConfig.query = pref.query
            }
            AppState.contentLanguage = pref.language
            // With no stored language, the device language is used if AppConfig.supportedLanguages
            // contains it: de stays de when listed, otherwise the language becomes en.
            if (AppState.contentLanguage.isEmpty()) {
                var x = Locale.getDefault().language
                x = x.lowercase(Locale.ROOT)
                if (!AppConfig.supportedLanguages.contains(x)) {
                    x = "en"
                }
                AppState.contentLanguage = x
            }
            // A random UUID is generated once and stored, so later launches reuse the same device
            // id.
            if (pref.deviceId.isEmpty()) {
                val x = UUID.randomUUID().toString()
                pref.deviceId = x
                AppState.deviceId = x
            } else {
                AppState.deviceId = pref.deviceId
            }

            AppState.backgroundName = pref.purchaseTime
            AppState.language = pref.purchaseToken
            if (AppState.subscriptionDate.isNotEmpty()) {
                // A non-numeric stored date throws and is ignored, leaving isSubscriptionActive as
                // it was. The 31-day window is 2678400000 ms added to the stored value.
                try {
                    // A subscription stays valid for 31 days after its stored start time
                    AppState.isSubscriptionActive =
                        AppState.subscriptionDate.toLong() + TimeUnit.DAYS.toMillis(31) > System.currentTimeMillis()
                } catch (e: Exception) {
                }
            }
            val x = pref.counter
            // A saved code already present in AppState takes priority over the stored one.
            if (AppState.savedCode.isEmpty()) {
                AppState.savedCode = pref.savedCode
            }

            AppState.savedItems = pref.savedItems
            // The transition AnimationsActivity.selectAnimation stored, read by every dialog and back press.
            AppState.transitionKey = pref.animation
            val a = pref.products
            if (!a.isNullOrEmpty()) {
                AppState.products = pref.products!!
            }
            val extra = pref.extraItems
            if (!extra.isNullOrEmpty()) {
                AppState.extraItems = pref.extraItems!!
            }
            try {
                // Paper's updates entry maps each key to a yyyy-MM-dd date. Keys dated outside the
                // current year and month go into staleUrls, which handleYearClick checks to start
                // a prefetch.
                val updateDates = Paper.book().read<HashMap<String, String>>("updates", HashMap())
                if (updateDates != null && updateDates.isNotEmpty()) {
                    for (key in updateDates.keys) {
                        val inputDate: String = updateDates.getValue(key)
                        val s = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(inputDate)
                        if (s != null) {
                            val c1 = Calendar.getInstance()
                            c1.time = s
                            val c2 = Calendar.getInstance()
                            // Fields 1 and 2 are Calendar.YEAR and Calendar.MONTH. Both must
                            // match, so the same month in a different year still counts as stale.
                            val y1 = c1.get(1)
                            val y2 = c2.get(1)
                            val m1 = c1.get(2)
                            val m2 = c2.get(2)
                            // Entries dated in the current month are not marked as updated
                            if (y1 == y2 && m1 == m2) {
                                continue
                            }
                        }
                        // A date that fails to parse throws to the catch below, which ends the
                        // loop for all remaining keys.
                        AppState.staleUrls.add(key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main, ScreenPrefetch(this@FrontActivity))
        }
    }

    /**
     * Rebuilds per-visit state: the background, an empty message list, the home channel and the
     * title. It then re-registers the billing listeners and rebinds the cards.
     */
    override fun onResume() {
        super.onResume()
        val background = AppState.background
        setBackground(b.bg, background)
        AppState.messages = ArrayList()
        if (!extendedMode) {
            // Outside extendedMode, the first channel with section 0 becomes both the home channel
            // and the selected channel; first() throws if no channel has section 0.
            val m = loadChannels()
            val n = ArrayList<Channel>()
            for (ix in m) {
                if (ix.section == 0) {
                    n.add(ix)
                }
            }
            val m1 = n.first()
            AppState.homeChannel = m1.code
            AppState.selectedChannel = m1.code
        }
        // Pro users and subscribers both get the PRO title with a check mark, and its
        // contentDescription leaves the mark out. (Unofficial) is stripped from every variant.
        if (AppState.isPro) {
            b.titleTV.text =
                (resources.getString(R.string.app_name)
                        + " (PRO) " + "\u2713").replace("(Unofficial)", "").trim()
            b.titleTV.contentDescription = (resources.getString(R.string.app_name) + " (PRO)")
                .replace("(Unofficial)", "").trim()
        } else if (!AppState.isSubscribed) {
            b.titleTV.text = resources.getString(R.string.app_name).replace("(Unofficial)", "").trim()
            b.titleTV.contentDescription = resources.getString(R.string.app_name)
                .replace("(Unofficial)", "").trim()
        } else {
            b.titleTV.text =
                (resources.getString(R.string.app_name)
                        + " (PRO) " + "\u2713").replace("(Unofficial)", "").trim()
            b.titleTV.contentDescription = (resources.getString(R.string.app_name) + " (PRO)")
                .replace("(Unofficial)", "").trim()
        }
        // onPause removes the billing listeners: they come back here, once each
        billingClient?.removePurchaseListener(this)
        billingClient?.addPurchaseListener(this)
        billingClient?.let { it.listeners().subscriptionListeners.remove(this); it.listeners().subscriptionListeners.add(this) }
        // Rebinding here makes pro or subscription changes made elsewhere show up on the cards.
        updateScreen()
        App.logEvent("FrontActivity_page_view", "FrontActivity", "PAGE_VIEW")
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient?.removePurchaseListener(this)
        billingClient?.let { it.listeners().subscriptionListeners.remove(this) }
    }

    /**
     * Listeners are detached while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        billingClient?.removePurchaseListener(this)
        billingClient?.let { it.listeners().subscriptionListeners.remove(this) }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Lets the companion's onExitConfirmed reach the inherited back handling, since super cannot
     * be called from outside the class.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** The Java callers' form of showTextSheetWithDefaults; a null list is an empty one. */
        @JvmStatic
        fun showTextSheetWithDefaults(activity: FrontActivity, mode: String, path: String, heading: String,
            defaultItems: ArrayList<VideoItem2>?, items: ArrayList<VideoItem2>?, mask: Int) =
            activity.showListingDialog(mode, path, heading, defaultItems ?: ArrayList(), items ?: ArrayList())

        @JvmStatic
        fun showColorPicker(activity: FrontActivity, channel: Channel, items: ArrayList<VideoItem2>) =
            activity.showChannelPicker(channel, items)

        /**
         * Exit path: removes the purchase listener, closes the dialog, performs the normal back
         * press, then finishes every activity in the task with finishAffinity. The subscription
         * listener is removed later, in onDestroy.
         */
        @JvmStatic
        fun onExitConfirmed(n: FrontActivity, dialog: DialogInterface) {
            n.billingClient?.removePurchaseListener(n)
            dialog.dismiss()
            n.superOnBackPressed()
            n.finishAffinity()
        }
    }
}
