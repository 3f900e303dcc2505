/*
 * Builds a settings screen whose rows each get a click listener once in onCreate, while onResume
 * works out every per-visit detail again: the background, which rows show for the screen size,
 * toggle labels from stored preferences, text colours and the status bar colour. Shared values
 * pass through the global AppState, which this screen both reads and writes. Two nested
 * suspend-function classes split a favorites lookup into a load step and a main-thread display
 * step. Both steps share one Ref.ObjectRef, so the loader must store its result before handing off
 * to the handler.
 */
package info.belnolor.qwen.view.activities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.click.ActionButtonListener
import com.jaredrummler.cyanea.Cyanea
import colors.ColorTools
import databinding.generated.ActivitySettingsBinding
import info.belnolor.qwen.App
import info.belnolor.qwen.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.AppPreferences
import app.chat.AppState
import app.ui.listeners.OptionItemListener
import app.ui.listeners.SectionClickListener
import app.ui.listeners.SettingsClickListener
import app.ui.listeners.SettingsOptionListener
import app.ui.listeners.SettingsSwitchListener
import app.ui.listeners.SettingsTapListener
import app.ui.listeners.SettingsToggleListener
import app.ui.listeners.ToolbarActionListener
import com.kongzue.dialogx.dialogs.WaitDialog
import pickers.ThemeOptionListener
import model.VideoItem2
import app.content2.BaseActivity

class SettingsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreate and read by onResume; Android calls onCreate first, so the lateinit is
     * assigned before any read here.
     */
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before inflation, so whatever theme it applies is in
        // place when the layout's views are built.
        applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //Add all listeners
        binding.introScreenSetting.setOnClickListener(SettingsTapListener(this, 0))
        // Each listener receives this activity plus an integer. The same listener class is reused
        // across rows with different integers; for example, SettingsSwitchListener gets 1 for the
        // app theme row and 0 for the copy row.
        binding.gridColors.setOnClickListener(OptionItemListener(4, this))
        binding.clearOfflineData.setOnClickListener(ActionButtonListener(5, this))
        binding.restoreDefaultBg.setOnClickListener(ToolbarActionListener(4, this))

        binding.darkModeSetting.setOnClickListener(SettingsTapListener(this, 1))
        binding.appThemeSetting.setOnClickListener(SettingsSwitchListener(this, 1))
        binding.searchSetting.setOnClickListener(SettingsClickListener(this, 1))
        binding.indexLatestSetting.setOnClickListener(SettingsToggleListener(this, 1))
        binding.syntaxSetting.setOnClickListener(SettingsOptionListener(this, 1))

        binding.codeFontStyleSetting.setOnClickListener(SectionClickListener(this, 3))
        binding.copySetting.setOnClickListener(SettingsSwitchListener(this, 0))
        binding.bookmarkSetting.setOnClickListener(SettingsClickListener(this, 0))
        binding.takeNotes.setOnClickListener(SettingsToggleListener(this, 0))
        binding.activateManuallySetting.setOnClickListener(SettingsOptionListener(this, 0))

        // The five labels are handed to ThemeOptionListener in this order, so reordering them
        // changes the position each option holds in the list it receives.
        val codeScheme = arrayListOf(
            "Tabs+Side Navigation",
            "Side Navigation Only",
            "Tabs Only",
            "FullScreen",
            "FullScreen Extreme"
        )
        binding.readerTypeSetting.setOnClickListener(ThemeOptionListener(this, 2, codeScheme))
    }

    public override fun onResume() {
        super.onResume()

        // Read again on every resume, so a background chosen on another screen shows when the user
        // returns.
        val bg = AppState.backgroundPath
        applyBackground(binding.bg, bg)

        // Overwrites any category another screen set, on every resume.
        AppState.category = "ONE"

        // Example: a smallestScreenWidthDp of 600 takes the tablet branch and 599 takes the phone
        // branch. Both branches only hide rows and never set them back to VISIBLE, and each branch
        // gives the bookmark row its own label.
        if (isTablet) {
            binding.codeFontStyleSetting.visibility = View.GONE
            binding.darkModeSetting.visibility = View.GONE
            binding.copySetting.visibility = View.GONE
            binding.syntaxSetting.visibility = View.GONE
            binding.takeNotes.visibility = View.GONE
            binding.bookmarkSetting.text = getString(R.string.create_playlist)
        } else {
            binding.indexLatestSetting.visibility = View.GONE
            binding.searchSetting.visibility = View.GONE
            binding.clearOfflineData.visibility = View.GONE
            binding.restoreDefaultBg.visibility = View.GONE
            binding.bookmarkSetting.text = getString(R.string.create_reading_list)
        }

        // Labels are worked out from stored preferences on each resume, so an enabled setting
        // shows the "disable" text and a disabled one shows the "enable" text.
        binding.introScreenSetting.text = (if (AppPreferences(this).isIntroScreenEnabled()) resources.getString(R.string.disable_intro_screen) else resources.getString(
            R.string.enable_intro_screen
        ))
        binding.gridColors.text = (if (AppPreferences(this).isGridColorsEnabled()) resources.getString(R.string.disable_grid_colors) else resources.getString(
            R.string.enable_grid_colors
        ))

        // Manual activation is offered only when AppState.streaming and AppState.connected are
        // both false. For example, streaming false with connected true hides it and moves on to
        // the recolouring check.
        if (!AppState.streaming && !AppState.connected) binding.activateManuallySetting.visibility =
            View.VISIBLE else {
            binding.activateManuallySetting.visibility = View.GONE
            // Recolouring happens only here, when the Cyanea theme is modified and checkThreshold
            // with 0.75 returns false for the background colour. It touches just six views, and
            // the remaining rows keep their layout colours.
            if (Cyanea.instance.isThemeModified) {
                val cyanea = Cyanea.instance
                if (!ColorTools.checkThreshold(0.75, cyanea.backgroundColor)) {
                    binding.introScreenSetting.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                    binding.headerTV.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                    binding.darkModeSetting.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                    binding.appThemeSetting.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                    binding.searchSetting.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                    binding.indexLatestSetting.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.cardBackground
                        )
                    )
                }
            }
        }

        // Called on each resume so the status bar follows a theme changed elsewhere.
        updateToolbar()
        // Logged per resume rather than per creation, so each return to this screen counts as
        // another page view.
        App.logEvent("SettingsActivity_page_view", "SettingsActivity", "PAGE_VIEW")
    }

    /** A tablet: a screen at least 600dp wide on its shortest side. */
    val isTablet: Boolean
        get() = resources.configuration.smallestScreenWidthDp >= 600

    /** The status bar takes the dark shade of the theme's primary colour. */
    fun updateToolbar() {
        window.statusBarColor = Cyanea.instance.primaryDark
    }

    /** The manual activation dialog; its second button activates (MessageActivity). */
    fun showActivateManuallyDialog() {
        // The arguments are two fixed string tags, the title, the message, the first and second
        // button labels, the shared transition key and the icon.
        showResult("SUCCESS", "BACK", getString(R.string.activate_manually), getString(R.string.activate_manually_msg),
            getString(R.string.go_back), getString(R.string.activate), AppState.transitionKey, R.drawable.unlock_keys_72)
    }

    // Reads the saved favorites off the main thread, then hands the result to FavoritesHandler on the main thread.
    class FavoritesLoader(
        private val indicator: WaitDialog,
        private val activity: SettingsActivity,
        private val favorites: Ref.ObjectRef<List<VideoItem2>>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // A new AppPreferences is built on the activity's context for this one read.
            val favs = AppPreferences(activity).getPlaylist()

            // Stored before the switch to the main dispatcher, because FavoritesHandler reads the
            // list only through this shared Ref.
            favorites.element = favs
            // withContext suspends until the handler finishes on the main thread, so the loader
            // completes only after the dialog or the new screen has been requested.
            withContext(
                Dispatchers.Main,
                FavoritesHandler(indicator, activity, favorites)
            )
        }
    }

    // Hides the loading indicator and either opens the favorites list or tells the user there are none.
    class FavoritesHandler(
        private val indicator: WaitDialog,
        private val activity: SettingsActivity,
        private val favorites: Ref.ObjectRef<List<VideoItem2>>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Dismissed before branching, so the indicator closes on both outcomes.
            indicator.doDismiss()
            // A null list and an empty list are both treated as having no favorites.
            if (favorites.element.isNullOrEmpty()) {
                val header = activity.getString(R.string.favorites_header)
                val events = activity.getString(R.string.favorites_message)
                val backLabel = activity.getString(R.string.go_back)
                val transitionKey = AppState.transitionKey
                activity.showMessageDialog(
                    "SUCCESS",
                    "BACK", header, events, backLabel,
                    "", transitionKey, R.drawable.star_gradient_orange
                )
            } else {
                // The list travels through AppState rather than the intent. ListingActivity only
                // receives the list's title.
                AppState.savedVideos = favorites.element
                // The title is wrapped in a single-element list. AppState.savedVideos is assigned
                // just before this call, so the list is already stored when the new screen starts.
                activity.openActivity(
                    ListingActivity::class.java, arrayListOf(activity.getString(R.string.my_reading_list))
                )
            }
        }
    }
}
