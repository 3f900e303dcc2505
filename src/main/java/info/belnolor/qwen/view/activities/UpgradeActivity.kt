/*
 * Shows the upgrade screen, which offers a one-time full edition and a "monthly" subscription, and
 * keeps its views and stored flags in step with billing callbacks. onCreate inflates the layout,
 * registers the activity with the billing client, fills two plan lists and wires the click
 * listeners. The purchase and restore callbacks write flags to AppState and AppPreferences on
 * Dispatchers.Default, then switch to Main for any view changes. onResume redraws the header and
 * buttons from those AppState flags. Prices arrive through onPricesUpdated, which stores a "price
 * --> title" string in AppConfig.query. setupPlanList and the cost text later split that string to
 * show the price.
 */
package info.belnolor.qwen.view.activities

import actions.ActivityClickListener
import adapters.QuoteAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.content2.BaseActivity
import billing.BillingClient
import billing.PriceInfo
import billing.PurchaseInfo
import billing.PurchaseListener
import billing.RestoreListener
import billing.SubscriptionListener
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import clicks.ViewClickListener
import app.click.ActionButtonListener
import app.chat.AppConfig
import app.chat.AppPreferences
import app.chat.AppState
import databinding.generated.LetterItemBindingBase
import databinding.generated.UpgradeBinding
import factories.AdapterFactory
import info.belnolor.qwen.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.dialogs.TipDialog
import app.click.ScreenActionListener
import ui.PlanClickListener
import app.ui.listeners.SectionClickListener
import info.belnolor.qwen.view.activities.SubscriptionPurchasedUpdate
import app.ui.listeners.ToolbarActionListener

class UpgradeActivity : BaseActivity(),PurchaseListener,SubscriptionListener,RestoreListener {

    /**
     * Assigned in onCreate from getBillingClient("full_edition"). Every use goes through ?., so a
     * null client quietly skips listener registration and the subscription launch.
     */
    @JvmField var billingClient: BillingClient? = null

    /**
     * Assigned in onCreate before any view access. A callback that touched it before then would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: UpgradeBinding


    /**
     * Written only by setUpdating.
     */
    @JvmField var updatesEnabled: Boolean = false

    /**
     * Each access builds a new AppPreferences(this). Inside an apply block one instance is reused,
     * but separate prefs.x statements each create their own.
     */
    private val prefs: AppPreferences
        get() = AppPreferences(this)

    /** The video flavour's lists (videos, playlists, full screen); the other lists the lessons' features. */
    private val fullEdition: Boolean
        get() = isVideoMode


    /**
     * Marks the subscription section as owned: the header gets the full-edition title with a check
     * mark, the button becomes the unsubscribe action, and the cost text is hidden. It touches
     * views, so both callers run it inside withContext(Dispatchers.Main). The spoken label gets
     * "(PRO)" in place of the check mark.
     */
    private fun applyFullEditionUi() {

        binding.subscribeHeaderText.apply {
            val title = this.text.toString()
            this.text = "${getString(R.string.fulledition)} ✓"
            this.contentDescription = "${getString(R.string.fulledition)}(PRO)"
        }

        val unusbscribeText = getString(R.string.unsubscribe)
        binding.subscribeButton.text = unusbscribeText
        binding.subscribeButton.contentDescription = unusbscribeText
        binding.costText.visibility = View.GONE

    }



    override fun onBillingConnected() {

    }


    /**
     * Acts only when productId is "monthly" and autoRenew is 1. Any other purchase reaching this
     * callback is ignored. The flags are set both in AppState and in prefs, and onResume and
     * getIconForKey read the AppState copies.
     */
    override fun onSubscriptionPurchased(info: PurchaseInfo) {
        if (info.productId == "monthly" && info.autoRenew == 1) {
            lifecycleScope.launch(Dispatchers.Default) {
                prefs.apply {
                    AppState.connected = true
                    connected = true
                    AppState.signedIn = true

                    // Token and time are copied only when a token is present. A null token leaves
                    // the previously stored token and time untouched.
                    if (info.purchaseToken != null) {
                        purchaseToken = info.purchaseToken
                        AppState.language = info.purchaseToken
                        purchaseTime = info.purchaseTime.toString()
                        AppState.backgroundName = info.purchaseTime.toString()
                    }
                }
                // The preference writes ran on Default; the view update and the dialog must run on
                // the main thread.
                withContext(Dispatchers.Main) {
                    applyFullEditionUi()

                    // A success tip whose lifecycle callback is handed this activity.
                    TipDialog
                        .show(getString(R.string.congrats_full_version), WaitDialog.TYPE.SUCCESS)
                        .setDialogLifecycleCallback(SubscriptionPurchasedUpdate(this@UpgradeActivity))
                }
            }
        }
    }


    /**
     * Reacts only to "full_edition". It stores the edition, sets AppState.streaming and hides both
     * upgrade buttons. onResume hides the same buttons whenever streaming is true.
     */
    override fun onProductPurchased(info: PurchaseInfo) {
        if (info.productId == "full_edition") {
            lifecycleScope.launch(Dispatchers.Default) {
                prefs.apply {
                    edition = "full_edition"
                }
                withContext(Dispatchers.Main) {
                    AppState.streaming = true
                    binding.headerText.text = getString(R.string.full_version_activated)
                    binding.headerText.contentDescription =
                        getString(R.string.full_version_activated)
                    binding.subscribeHeaderText.text =
                        getString(R.string.full_version_activated)

                    binding.subscribeHeaderText.contentDescription =
                        getString(R.string.full_version_activated)
                    binding.upgradeButton.visibility = View.GONE
                    binding.upgradeButtonAlt.visibility = View.GONE

                    TipDialog
                        .show(getString(R.string.congrats_full_version), WaitDialog.TYPE.SUCCESS)
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                            // Runs only once the success tip is dismissed. It opens the result
                            // dialog with the restart action and then finishes this activity, so
                            // the restart dialog is requested before the screen closes.
                            override fun onDismiss(ev: WaitDialog) {
                                val msg = ev as WaitDialog
                                val title = getString(R.string.full_version_activated)
                                val desc = getString(R.string.thanks_after_activation)
                                this@UpgradeActivity.showResultDialog(
                                    "SUCCESS",
                                    "RESTART",
                                    title,
                                    desc,
                                    getString(R.string.restart),
                                    "",
                                    AppState.transitionKey,
                                    R.drawable.thanks_128
                                )

                                this@UpgradeActivity.finish()
                            }
                        })
                }
            }
        }
    }

    /**
     * Maps the restored product to an edition string. Any id other than "ads_blocked" or
     * "full_edition" resets the edition to "free_edition" and clears streaming. For example, a
     * restored "ads_blocked" sets the edition and signedIn but leaves streaming as it was. No
     * views change here; the next onResume reflects the new flags.
     */
    override fun onProductRestored(info: PurchaseInfo) {
        lifecycleScope.launch(Dispatchers.Default) {
            if (info.productId == "ads_blocked") {
                prefs.edition = "ads_blocked"
                AppState.signedIn = true
            } else if (info.productId == "full_edition") {
                prefs.edition = "full_edition"
                AppState.streaming = true
            } else {
                prefs.edition = "free_edition"
                AppState.streaming = false
            }
        }
    }

    /**
     * applyTheme runs before super.onCreate so the theme is in place before the layout is
     * inflated. mColors is loaded before the plan lists are built because the bind lambda picks
     * each row's shape colour from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        binding = UpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mColors = resources.getIntArray(R.array.common_colors)

        billingClient = this.getBillingClient("full_edition")
        // The activity registers itself as subscription, purchase and restore listener, so the
        // callbacks in this class fire for this client.
        billingClient?.listeners()?.subscriptionListeners?.add(this)

        billingClient?.addPurchaseListener(this)
        billingClient?.listeners()?.restoreListeners?.add(this)

        val currency = AppConfig.query


        // true fills recyclerView with the one-time features and false fills
        // subscribeRecyclerView. Both read AppConfig.query only now, so a later onPricesUpdated
        // changes costText but does not rebuild these rows.
        setupPlanList(true)
        setupPlanList(false)

        binding.apply {

            // Starting state: the primary upgrade button is shown, the alternate is hidden and the
            // subscribe section is visible. onResume may hide the buttons again.
            binding.upgradeButton.visibility = View.VISIBLE
            binding.upgradeButtonAlt.visibility = View.GONE
            binding.subscribeLayout.visibility = View.VISIBLE

            // Each listener gets this activity and an integer code; the codes differ per control.
            binding.questionIcon.setOnClickListener(
                SectionClickListener(this@UpgradeActivity, 4)
            )

            binding.questionSubIcon.setOnClickListener(
                PlanClickListener(5,this@UpgradeActivity)
            )

            binding.subscribeButton.setOnClickListener(
                ActionButtonListener(6, this@UpgradeActivity)
            )

            binding.upgradeButton.setOnClickListener(
                ToolbarActionListener(6, this@UpgradeActivity)
            )
            binding.upgradeButtonAlt.setOnClickListener(
                ActivityClickListener(5, this@UpgradeActivity)
            )

            binding.infoOneTimeIcon.setOnClickListener(
                ViewClickListener(5, this@UpgradeActivity)
            )
            binding.infoSubscribeIcon.setOnClickListener(
                ScreenActionListener(this@UpgradeActivity, 7)
            )
        }
    }
    /**
     * Unregisters the purchase and restore listeners once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        billingClient?.removePurchaseListener(this)
        billingClient?.listeners()?.restoreListeners?.remove(this)
    }
    /**
     * The background is reapplied on each resume. The header and buttons are then derived from the
     * flags: streaming hides both upgrade buttons and shows the full-edition header. connected
     * switches the subscribe button to unsubscribe, otherwise to buy. Example: streaming true and
     * connected false hides the upgrade buttons but leaves "buy" on the subscribe button.
     */
    override fun onResume() {
        super.onResume()
        applyBackgroundFromPath(binding.bg, AppState.backgroundPath)
        if (AppState.streaming) {
            binding.upgradeButton.visibility = View.GONE
            binding.upgradeButtonAlt.visibility = View.GONE

            binding.headerText.text = "${getString(R.string.full_edition)} ✓"
            binding.headerText.contentDescription = getString(R.string.fulledition)

            binding.subscribeHeaderText.text = "${getString(R.string.fulledition)} ✓"
            binding.subscribeHeaderText.contentDescription = getString(R.string.fulledition)
        }

        if (AppState.connected) {
            binding.subscribeButton.text = getString(R.string.unsubscribe)
            binding.subscribeHeaderText.text = "${getString(R.string.fulledition)} ✓"
            binding.subscribeButton.contentDescription = getString(R.string.unsubscribe)
        } else {
            binding.subscribeButton.text = getString(R.string.buy)
            binding.subscribeButton.contentDescription = getString(R.string.buy)
        }
        // Copies the price string saved by an earlier onPricesUpdated from prefs back into
        // AppConfig.query, off the main thread. Plan lists built in onCreate have already read the
        // old value by then.
        lifecycleScope.launch(Dispatchers.Default) {
            val currency = AppConfig.query
            AppConfig.query = prefs.query
        }
    }

    override fun setUpdating(updating: Boolean) {
        this.updatesEnabled = updating
    }

    /**
     * For each product key with at least one PriceInfo, only the first entry is used. A title is
     * cut before its first "(" and trimmed; for example "Pro (App)" becomes "Pro".
     */
    override fun onPricesUpdated(prices: Map<String, List<PriceInfo>>) {
        for (key in prices.keys) {
            val info = prices[key]
            if (!info.isNullOrEmpty()) {
                var price = info[0].price
                var currency = info[0].currency
                var date = info[0].title
                if (date != null) {
                    if (date.isNotEmpty()) {
                        if (date.contains("(")) date = date?.split("(")?.get(0)?.trim()
                    }
                }
                // Every qualifying key overwrites AppConfig.query and prefs.query. After the loop
                // they therefore hold the last key's entry in the map's iteration order, for
                // example "4.99 --> Pro".
                AppConfig.query =  "$price --> $date"
                prefs.query = AppConfig.query
                val modifiedParam = "id-->$key;title-->$date;price-->$price;currency-->$currency;description-->${info[0].description}"

                // Pinned entries that start with "id-->key;" are replaced by the fresh description
                // string, and all others are kept. If no entry matches, nothing is added.
                val newList = AppState.pinnedItems.mapTo(ArrayList()) { item ->
                    if (item.startsWith("id-->$key;")) {
                        modifiedParam
                    } else {
                        item
                    }
                }

                AppState.pinnedItems = newList
            }
        }
        AppState.pinnedItems.forEach { entry ->

        }

        // Saves AppState.products into prefs on a background coroutine.
        lifecycleScope.launch(Dispatchers.Default) {
            prefs.apply {
                this.products = AppState.products
            }
        }

        // The cost is shown only to users who are not subscribed, and only when the query has the
        // "-->" separator. The part before the first separator is shown, so "4.99 --> Pro"
        // displays "4.99".
        if (AppState.connected == false && AppConfig.query.contains("-->")) {
            binding.costText.text = AppConfig.query.split("-->")[0].trim()
        }
    }



    /**
     * Mirrors onSubscriptionPurchased for a restore, but a non-monthly or non-renewing result
     * clears connected and signedIn. Only the positive branch updates the views; the negative one
     * waits for onResume.
     */
    override fun onSubscriptionRestored(info: PurchaseInfo) {
        lifecycleScope.launch(Dispatchers.Default) {
            TimeUnit.DAYS.toMillis(31L)
            System.currentTimeMillis()
            if (info.productId == "monthly" && info.autoRenew == 1) {
                prefs.apply {
                    AppState.connected = true
                    connected = true
                    AppState.signedIn = true

                    if (info.purchaseToken != null) {
                        purchaseToken = info.purchaseToken
                        AppState.language = info.purchaseToken

                        purchaseTime = info.purchaseTime.toString()
                        AppState.backgroundName = info.purchaseTime.toString()
                    }

                }

                withContext(Dispatchers.Main) {
                    applyFullEditionUi()
                }
            } else {
                prefs.apply {
                    AppState.connected = false
                    connected = false
                    AppState.signedIn = false
                }
            }

        }
    }

    /** Starts the "monthly" subscription (the help menu's entry and the subscribe button). */
    fun startSubscription() {
        // Launches nothing when billingClient is null.
        billingClient?.let { BillingClient.launchSubscription(it, this, "monthly") }
    }

    companion object {
        val sym: Int=0
        const val DEFAULT_INT: Int = 0
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * One row in either plan list. id is drawn as the row's letter, iconRes is the row icon, and
     * key matches the row to the feature catalogue and serves as the adapter's row key.
     */
    class PlanItem(
        val id: Int,
        val name: String,
        val description: String,
        val iconRes: Int,
        val key:String
    )
    /**
     * The adapter identifies rows by PlanItem.key.
     */
    private object KeySelector {
        val KEY_SELECTOR: (PlanItem) -> String = { it.key }
    }

    /**
     * Inflates one row binding and passes the parent and attach flag through unchanged.
     */
    private object BindingInflater {
        val BINDING_INFLATER: (LayoutInflater, ViewGroup, Boolean) -> LetterItemBindingBase =
            { inflater, parent, attach ->
                LetterItemBindingBase.inflate(inflater, parent, attach)
            }
    }

    /**
     * Fills the builder's third binder slot with a lambda that does nothing.
     */
    private object NoOpBinder {
        val NO_OP: (LetterItemBindingBase) -> Unit = {}
    }

    /**
     * Returns the catalogue icon only when the key is found and the user is neither connected nor
     * streaming. Otherwise, or if building the catalogue throws, it returns the purple check icon.
     * Example: "compile" with both flags false gives syntax_highlight_128; with connected true it
     * gives ok_square_purple_64. Each call rebuilds the whole catalogue.
     */
    private fun getIconForKey(key: String): Int {
        return try {
            val matchingItems = getFeatureItems().filter { it.key == key }
            if (matchingItems.isNotEmpty() && AppState.connected == false && AppState.streaming == false) {
                matchingItems[0].iconRes
            } else {
                R.drawable.ok_square_purple_64
            }
        } catch (e: Exception) {
            R.drawable.ok_square_purple_64
        }
    }



    /**
     * Builds the feature catalogue for the current flavour, 11 items when fullEdition is true and
     * 13 otherwise. Callers look entries up by key. Keys such as "latest" and "take_notes" exist
     * in both catalogues, so the same key can map to different icons by flavour.
     */
    private fun getFeatureItems(): ArrayList<PlanItem> {
        val list = if (fullEdition) {
            // Items for the fullEdition flavour (11 items)
            ArrayList<PlanItem>(11).apply {
                add(PlanItem(1, getString(R.string.unlock_all_videos),
                    getString(R.string.unlock_all_videos_msg),
                    R.drawable.unlock_keys_72, "unlock"))

                add(PlanItem(2, getString(R.string.fetch_latest_videos),
                    getString(R.string.fetch_latest_videos_msg),
                    R.drawable.tv_play_118, "latest"))

                add(PlanItem(3, getString(R.string.search_content),
                    getString(R.string.search_content_msg),
                    R.drawable.search_icon_round_128, "search"))

                add(PlanItem(4, getString(R.string.create_playlist),
                    getString(R.string.create_playlist_msg),
                    R.drawable.bookmark_folder, "bookmarks"))

                add(PlanItem(5, getString(R.string.unlimitted_themes),
                    getString(R.string.unlimited_themes_msg),
                    R.drawable.colors_square_64, "themes"))

                add(PlanItem(6, getString(R.string.app_backgrounds),
                    getString(R.string.app_backgrounds),
                    R.drawable.bg_128, "background"))

                add(PlanItem(7, getString(R.string.no_ads),
                    getString(R.string.no_ad_msg),
                    R.drawable.ads_round_128, "ads"))

                add(PlanItem(8, getString(R.string.transition_animations),
                    getString(R.string.transition_animation_msg),
                    R.drawable.flip_page, "animation"))

                add(PlanItem(9, getString(R.string.fullscreens),
                    getString(R.string.fullscreen_msg),
                    R.drawable.fullscreen_128, "fullscreen"))

                add(PlanItem(10, getString(R.string.take_notes),
                    getString(R.string.take_notes_msg),
                    R.drawable.edit2_48, "take_notes"))

                add(PlanItem(11, getString(R.string.lifetime_pro),
                    getString(R.string.lifetime_msg),
                    R.drawable.lifetime_128, "lifetime"))
            }
        } else {
            // Standard features (13 items)
            ArrayList<PlanItem>(13).apply {
                add(PlanItem(1, getString(R.string.unlock_all_content),
                    getString(R.string.unlock_all_content),
                    R.drawable.unlock_keys_72, "unlock"))

                add(PlanItem(2, getString(R.string.compile_code),
                    getString(R.string.compiler_msg),
                    R.drawable.syntax_highlight_128, "compile"))

                add(PlanItem(3, getString(R.string.search_content),
                    getString(R.string.search_content_msg),
                    R.drawable.search_icon_round_128, "search"))

                add(PlanItem(4, getString(R.string.create_reading_lists),
                    getString(R.string.create_reading_lists_msg),
                    R.drawable.bookmark_folder, "bookmarks"))

                add(PlanItem(5, getString(R.string.unlimitted_themes),
                    getString(R.string.unlimited_themes_msg),
                    R.drawable.colors_square_64, "themes"))

                add(PlanItem(6, getString(R.string.app_backgrounds),
                    getString(R.string.app_backgrounds),
                    R.drawable.bg_128, "background"))

                add(PlanItem(7, getString(R.string.transition_animations),
                    getString(R.string.transition_animation_msg),
                    R.drawable.flip_page, "animation"))

                add(PlanItem(8, getString(R.string.unlock_syntax_highlighter),
                    getString(R.string.unlock_syntax_highlighter_msg),
                    R.drawable.code_128, "syntax"))

                add(PlanItem(9, getString(R.string.copy_code),
                    getString(R.string.copy_code_description),
                    R.drawable.copy_128, "copy"))

                add(PlanItem(10, getString(R.string.dark_mode),
                    getString(R.string.dark_mode_msg),
                    R.drawable.dark_mode_mobile_round_128, "dark"))

                add(PlanItem(11, getString(R.string.new_content),
                    getString(R.string.new_content_msg),
                    R.drawable.update_128, "latest"))

                add(PlanItem(12, getString(R.string.take_notes),
                    getString(R.string.take_notes_msg),
                    R.drawable.edit2_48, "take_notes"))

                add(PlanItem(13, getString(R.string.lifetime_pro),
                    getString(R.string.lifetime_msg),
                    R.drawable.lifetime_128, "lifetime"))
            }
        }


        return list
    }

    private fun setupPlanList(vip:Boolean) {
        // A tap italicises the title and shows the item in a result dialog. The icon comes from
        // the catalogue entry with the same key, falling back to the row's own icon. "[ACTIVATED]
        // " is prefixed when the user is connected, or when streaming is set and this is the
        // one-time list. Example: streaming true and connected false marks taps in the one-time
        // list but not in the subscription list.
        val onClick: (binding: LetterItemBindingBase, item: PlanItem) -> Unit =
            { binding, item ->



                binding.titleText.setTypeface(binding.titleText.typeface, Typeface.ITALIC)
                val iconRes=getFeatureItems().firstOrNull { it.key == item.key }?.iconRes?:item.iconRes
                val desc=if (AppState.connected || (AppState.streaming && vip)) "[ACTIVATED] " + item.description else item.description
                showResultDialog("SUCCESS", "BACK", item.name, desc,getString(R.string.ok), "", AppState.transitionKey,iconRes)
            }
        // Binding resets the typeface to normal, undoing the italic a tap applied before the row
        // was recycled. The shape colour is a fresh random pick from mColors on each bind, so a
        // rebound row can change colour.
        val bind: (binding: LetterItemBindingBase, item: PlanItem) -> Unit =
            { binding, item->
                binding.titleText.text=item.name
                binding.titleText.contentDescription=item.name
                binding.titleText.setTypeface(binding.titleText.typeface, Typeface.NORMAL)
                binding.letterView.setLetter(item.id.toString())
                binding.letterView.setShapeColor(mColors.random())
                binding.optionsIcon.setImageResource(item.iconRes)
            }

        // Stays empty unless the query contains "->", which "-->" also satisfies. With "-->" it
        // becomes "(<price> <monthly>)"; otherwise the whole query is wrapped in parentheses.
        // Example: "4.99 --> Pro" gives "(4.99 " followed by the monthly string and ")".
        var currenncyToShow=""
        val adapter: QuoteAdapter
        if(vip){
            val currenncy=AppConfig.query
            if(currenncy.contains("->")){
                currenncyToShow="("+(if(currenncy.contains("-->")) "${currenncy.split("-->")[0].trim()} ${getString(R.string.monthly)}" else currenncy)+")"
            }

            // The whole unsplit query goes into the affordable row's description. An empty query
            // is replaced by the could-not-fetch message.
            var price=AppConfig.query
            if(price.isEmpty()){
                price= getString(R.string.we_have_not_been_able_to_fetch_the_cost)
            }
             adapter =
                AdapterFactory.create().Builder(PlanItem::class).apply {
                    keySelector = KeySelector.KEY_SELECTOR
                }.binding(
                    BindingInflater.BINDING_INFLATER, onClick, NoOpBinder.NO_OP, bind,1
                ).build()



             // The fullEdition list gives every row the purple check icon. The other list asks
             // getIconForKey, so its icons depend on connected and streaming at the moment the
             // list is built.
             val list = if (fullEdition) {
                 ArrayList<PlanItem>(10).apply {
                     add(PlanItem(1, getString(R.string.unlock_all_videos), getString(R.string.unlock_all_videos_msg), R.drawable.ok_square_purple_64, "unlock"))
                     add(PlanItem(2, "${getString(R.string.affordable)} $currenncyToShow", "${getString(R.string.with_this_option_you_only_pay_once_and_then_access_the_features_listed_forever)}: $price", R.drawable.ok_square_purple_64, "affordable"))
                     add(PlanItem(3, getString(R.string.fetch_latest_videos), getString(R.string.fetch_latest_videos_msg), R.drawable.ok_square_purple_64, "latest"))
                     add(PlanItem(4, getString(R.string.search_content), getString(R.string.search_content_msg), R.drawable.ok_square_purple_64, "search"))
                     add(PlanItem(5, getString(R.string.create_playlist), getString(R.string.create_playlist_msg), R.drawable.ok_square_purple_64, "bookmarks"))
                     add(PlanItem(6, getString(R.string.unlimitted_themes), getString(R.string.unlimited_themes_msg), R.drawable.ok_square_purple_64, "themes"))
                     add(PlanItem(7, getString(R.string.app_backgrounds), getString(R.string.app_backgrounds), R.drawable.ok_square_purple_64, "background"))
                     add(PlanItem(8, getString(R.string.no_ads), getString(R.string.no_ad_msg), R.drawable.ok_square_purple_64, "ads"))
                     add(PlanItem(9, getString(R.string.transition_animations), getString(R.string.transition_animation_msg), R.drawable.ok_square_purple_64, "animation"))
                     add(PlanItem(10, getString(R.string.take_notes), getString(R.string.take_notes_msg), R.drawable.ok_square_purple_64, "take_notes"))
                 }
             } else {
                 ArrayList<PlanItem>(12).apply {
                     add(PlanItem(1, getString(R.string.unlock_all_content), getString(R.string.unlock_all_content_msg), getIconForKey("unlock"), "unlock"))
                     add(PlanItem(2, getString(R.string.compile_code), getString(R.string.compiler_msg), getIconForKey("compile"), "compile"))
                     add(PlanItem(3, getString(R.string.search_content), getString(R.string.search_content_msg), getIconForKey("search"), "search"))
                     add(PlanItem(4, getString(R.string.create_reading_lists), getString(R.string.create_reading_lists_msg), getIconForKey("bookmarks"), "bookmarks"))
                     add(PlanItem(5, getString(R.string.unlimitted_themes), getString(R.string.unlimited_themes_msg), getIconForKey("themes"), "themes"))
                     add(PlanItem(6, getString(R.string.app_backgrounds), getString(R.string.app_backgrounds), getIconForKey("background"), "background"))
                     add(PlanItem(7, getString(R.string.transition_animations), getString(R.string.transition_animation_msg), getIconForKey("animation"), "animation"))
                     add(PlanItem(8, getString(R.string.unlock_syntax_highlighter), getString(R.string.unlock_syntax_highlighter_msg), getIconForKey("syntax"), "syntax"))
                     add(PlanItem(9, getString(R.string.copy_code), getString(R.string.copy_code_description), getIconForKey("copy"), "copy"))
                     add(PlanItem(10, getString(R.string.dark_mode), getString(R.string.dark_mode_msg), getIconForKey("dark"), "dark"))
                     add(PlanItem(11, getString(R.string.new_content), getString(R.string.new_content_msg), getIconForKey("latest"), "latest"))
                     add(PlanItem(12, getString(R.string.take_notes), getString(R.string.take_notes_msg), getIconForKey("take_notes"), "take_notes"))
                 }
             }
            // The rows are submitted before the layout manager is set; the adapter itself is
            // attached at the end of the method.
            adapter.submitList(list)
            binding.recyclerView.layoutManager = LinearLayoutManager(this@UpgradeActivity)

        }else{
            // Same price parsing as the one-time branch, repeated for the subscription list.
            val currenncy=AppConfig.query
            if(currenncy.contains("->")){
                currenncyToShow="("+(
                        if(currenncy.contains("-->")) "${currenncy.split("-->")[0].trim()} ${getString(R.string.monthly)}"
                        else currenncy)+")"
            }

            var price=AppConfig.query
            if(price.isEmpty()){
                price= getString(R.string.we_have_not_been_able_to_fetch_the_cost)
            }
             adapter =
                AdapterFactory.create().Builder(PlanItem::class).apply {
                    keySelector = KeySelector.KEY_SELECTOR
                }.binding(
                    BindingInflater.BINDING_INFLATER, onClick, NoOpBinder.NO_OP, bind,1
                ).build()
             // The subscription list is a fixed six rows with their own icons, not taken from the
             // feature catalogue.
             adapter.submitList(ArrayList<PlanItem>(6).apply {
                 add(PlanItem(1, getString(R.string.unlimited_ai_access), getString(R.string.unlock_unlimited_ai), R.drawable.unlock_keys_72, "unlock"))
                 add(PlanItem(2, "${getString(R.string.affordable)} $currenncyToShow", "${getString(R.string.premium_ai_access_at)}: $price", R.drawable.ok_check, "affordable"))
                 // drawable resource id
                 add(PlanItem(3, getString(R.string.longer_messages_and_answers), getString(R.string.longer_messages_and_answers), R.drawable.long_messages_128, "messages"))
                 add(PlanItem(4, getString(R.string.longer_context), getString(R.string.our_ai_will_be_able_to_take_into), R.drawable.ai_chip, "context"))
                 add(PlanItem(5, getString(R.string.copy_responses), getString(R.string.you_will_be_able_to_copy), R.drawable.copy_128, "copy"))
                 add(PlanItem(6, getString(R.string.no_ads), getString(R.string.no_ad_msg), R.drawable.ads_round_128, "ads"))
             })

            binding.subscribeRecyclerView.layoutManager = LinearLayoutManager(this@UpgradeActivity)


        }

        (if (vip) binding.recyclerView else binding.subscribeRecyclerView).adapter = adapter


    }
}
