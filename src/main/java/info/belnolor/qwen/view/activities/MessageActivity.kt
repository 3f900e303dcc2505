/*
 * Shows a full-screen message whose image, title, text, two button labels and action word all come
 * from intent extras, and decides what each button does. onCreate builds the view binding by hand,
 * fills the views from the extras, and wires okTV to handleActionClick and cancelTV to
 * handleOkClick, passing the _ACTION value it read. Both handlers pick a branch mostly by
 * comparing the shown title with string resources. Only when no title matches does the action word
 * decide. Shared flags in AppState (streaming, connected, cachedItems, transitionKey) change what
 * the theme, back and cache paths do.
 */
package info.belnolor.qwen.view.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.content2.BaseActivity
import cn.gavinliu.android.lib.shapedimageview.ShapedImageView
import com.jaredrummler.cyanea.Cyanea
import com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity
import app.chat.AppPreferences
import app.chat.AppState
import common.InAppUpdater
import common.UpdateStateListener
import common.UpdateTaskListener
import databinding.MessageBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import info.belnolor.qwen.App
import info.belnolor.qwen.R
import info.belnolor.supershapeview.view.SuperShapeTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.ThemeDialogListener
import kotlin.jvm.internal.Ref
import transitions.ActivityTransitions

/**
 * The screen's behaviour is driven entirely by the launching intent, so the same class serves
 * rating, update, contact, theme, cache and error messages.
 */
class MessageActivity : BaseActivity() {
    /**
     * Assigned in onCreate before either click listener is set, so the handlers can rely on it
     * being initialised.
     */
    lateinit var binding: MessageBinding

    companion object {
        const val DEFAULT_INT = 0

        /** okTV's click for a holder of the "_ACTION" extra (app.click.ActivityClickListener). */
        @JvmStatic
        fun handleMessageClick(activity: MessageActivity, action: Ref.ObjectRef<String?>) =
            activity.handleActionClick(action.element)

        /** cancelTV's click for a holder of the "_ACTION" extra (app.click.CrashRestartListener). */
        @JvmStatic
        fun handleMessageAction(activity: MessageActivity, action: Ref.ObjectRef<String?>) =
            activity.handleOkClick(action.element)
    }

    /**
     * Handles okTV clicks. The title checks come before the action word, so a RELOAD action on a
     * screen titled rate_us still opens the rating dialog. Logging at the end runs after whichever
     * branch was taken, provided action is not null.
     */
    private fun handleActionClick(action: String?) {
        // The button keeps its current font family and takes italic style; nothing in this class
        // sets it back.
        binding.okTV.setTypeface(binding.okTV.typeface, Typeface.ITALIC)

        if (binding.headerTV.text == getString(R.string.rate_us)) {
            // The rating dialog uses a three-star threshold, shows only full stars and cannot be
            // cancelled here, unlike the cancelTV version further down.
            val ratingDialog = com.suddenh4x.ratingdialog.AppRating.Builder(this)
            ratingDialog.setRatingThreshold(com.suddenh4x.ratingdialog.preferences.RatingThreshold.THREE)
            ratingDialog.setTitleTextResId(R.string.rate_us)
            ratingDialog.setMessageTextResId(R.string.rate_us_message)
            ratingDialog.setShowOnlyFullStars(true)
            ratingDialog.setCancelable(false)
            ratingDialog.showNow()
        } else if (binding.headerTV.text == getString(R.string.update)) {
            try {

                // The updater's manager is asked for update info and gets a state listener; what
                // happens on success is left to UpdateTaskListener and UpdateStateListener.
                val updater = InAppUpdater(this)
                val updateManager = updater.updateManager
                val infoTask = updateManager.appUpdateInfo
                // The listener runs on the main thread, at once if the task has already finished
                infoTask.addOnSuccessListener(UpdateTaskListener(updater))

                updateManager.registerListener(UpdateStateListener(updater))


            } catch (exception: Exception) {
                try {

                    // The market scheme needs a store app; when no activity handles it,
                    // ActivityNotFoundException sends the same package id to the web store page.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
            }
        } else if (binding.headerTV.text == getString(R.string.optimize_loading)) {


            // Opens the store entry of the package com.google.android.youtube, again trying the
            // market scheme first and the https page second.
            try {

                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=com.google.android.youtube".toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.google.android.youtube".toUri()
                    )
                )
            }

        } else if (binding.headerTV.text == getString(R.string.contact_us_header)) {
            val defTitle = resources.getString(R.string.app_name)

            // The app name loses "(Unofficial)" and surrounding spaces; for an app_name of "X
            // (Unofficial)" and a subject_header S the subject is "X (v2) S".
            val subject = ("${defTitle
                .replace("(Unofficial)", "")
                .trim()} (v2) ${resources.getString(R.string.subject_header)}")
            // The subject goes into MailSettings with a null second argument, and FeedbackUtils
            // opens the mail intent from this activity.
            val emailData = com.suddenh4x.ratingdialog.preferences.MailSettings(subject, null)
            com.suddenh4x.ratingdialog.utils.FeedbackUtils.openMailFeedback(this, emailData)
        } else if (binding.headerTV.text == getString(R.string.app_request_header)) {
            val defTitle = resources.getString(R.string.app_name)
            val title = resources.getString(R.string.app_request_header)
            // The request header leads the subject; with app_name "X (Unofficial)", header H and
            // subject_header S this gives "H - (X v2 S)".
            val subject = ("$title - (${defTitle
                .replace("(Unofficial)", "")
                .trim()} v2 ${resources.getString(R.string.subject_header)})")

            val emailData = com.suddenh4x.ratingdialog.preferences.MailSettings(subject, null)
            com.suddenh4x.ratingdialog.utils.FeedbackUtils.openMailFeedback(this, emailData)
        } else if (binding.headerTV.text == getString(R.string.change_app_theme)) {
            // The theme settings open only while streaming or connected; otherwise default back
            // handling runs. The screen is finished in both cases.
            if (AppState.streaming || AppState.connected) {
                openActivity(CyaneaSettingsActivity::class.java, ArrayList())
            } else {
                super.onBackPressed()
            }
            finish()
        } else if (binding.headerTV.text == getString(R.string.clear_cached_data_title)) {

            // The cached lists are replaced on a background dispatcher. Because lifecycleScope is
            // tied to this activity, the work is cancelled if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Default) {
                val appPrefs =
                    AppPreferences(this@MessageActivity)
                // Both the stored preference list and the in-memory AppState list are emptied, so
                // the saved cache and the running state stay in step.
                appPrefs.cachedItems = ArrayList()
                AppState.cachedItems = ArrayList()


                // The confirmation is built on the main dispatcher, because it is UI work and the
                // code above ran off the main thread.
                withContext(Dispatchers.Main) {
                    showMessage(
                        getString(R.string.success),
                        getString(R.string.cache_cleared_successfully),
                        "NORMAL",
                        null
                    )
                }
            }

        } else {
            // Action words are read only here, when the title matched none of the cases above.
            if (action == "RELOAD") {

                if (binding.headerTV.text != getString(R.string.removed_successfully)) {

                    // CLEAR_TOP closes any activities above an existing FrontActivity in the task,
                    // and the RELOAD extra travels with it.
                    val mStartActivity = Intent(this, FrontActivity::class.java)
                    mStartActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    mStartActivity.putExtra("RELOAD", true)
                    startActivity(mStartActivity)
                    ActivityTransitions.animateBack(this)
                } else {
                    // After a removal, this screen is reopened with its own intent rather than
                    // going back to FrontActivity.
                    relaunch(intent)
                }
            } else if (action == "RESTART") {
                relaunch(intent)
            } else if (action == "TRY_AGAIN" || action == "BACK") {
                // TRY_AGAIN and BACK both run default back handling and then finish.
                super.onBackPressed()
                finish()
            }
        }

        // In onCreate, action starts as an empty string and is replaced by the _ACTION extra,
        // which is null when the extra is missing; only a null value skips logging.
        if (action != null) {
            prepareEventLog()
            // The title text is cast to String, so this expects headerTV to hold a plain String at
            // click time.
            App.logEvent("MessageActivity_ok_clicked", action, binding.headerTV.text as String)
        }
    }

    /**
     * Handles cancelTV clicks. An upgrade label on the button wins over every title check. After
     * that, titles are compared in order, and the last branch closes the screen for three titles
     * or the RELOAD, RESTART and BACK action words.
     */
    private fun handleOkClick(action: String?) {
        binding.cancelTV.setTypeface(binding.cancelTV.typeface, Typeface.ITALIC)
        if (binding.cancelTV.text == getString(R.string.upgrade)) {
            openActivity(UpgradeActivity::class.java, ArrayList())
            finish()
        } else {
            if (binding.headerTV.text == getString(R.string.rate_us)) {
                // This is the same dialog as on okTV, but it keeps the builder's default
                // cancelable setting.
                val ratingDialog = com.suddenh4x.ratingdialog.AppRating.Builder(this)
                ratingDialog.setRatingThreshold(com.suddenh4x.ratingdialog.preferences.RatingThreshold.THREE)
                ratingDialog.setTitleTextResId(R.string.rate_us)
                ratingDialog.setMessageTextResId(R.string.rate_us_message)
                ratingDialog.setShowOnlyFullStars(true)
                ratingDialog.showNow()
            } else if (binding.headerTV.text == getString(R.string.update)) {


                // Here an update title goes straight to the store, without the in-app update
                // attempt used by okTV.
                try {

                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
            } else if (binding.headerTV.text == getString(R.string.activate_manually)) {
                activateManually()
            } else if (binding.headerTV.text == getString(R.string.change_app_theme)) {

                // When neither streaming nor connected, UpgradeActivity opens and this screen
                // stays underneath.
                if (!AppState.streaming && !AppState.connected) {
                    openActivity(UpgradeActivity::class.java, ArrayList())

                } else {
                    val cyanea = Cyanea.instance
                    // The stored theme preferences are emptied before cyanea.reload() runs, and the
                    // restart dialog follows.
                    cyanea.prefs.edit { clear() }
                    cyanea.reload()
                    val builder =
                        AlertDialog.Builder(this)
                    builder.apply {
                        setTitle(
                            resources.getString(R.string.theme_restored_title))
                        setMessage(
                            resources.getString(R.string.theme_restored_msg))
                    }
                    // The restart button is handled by ThemeDialogListener, which receives this
                    // activity and the value 1.
                    builder.setPositiveButton(
                        resources.getString(R.string.restart),
                        ThemeDialogListener(this, 1),
                    )

                    builder.show()
                }
            } else if (binding.headerTV.text == getString(R.string.optimize_loading) ||
                binding.headerTV.text == getString(R.string.clear_cached_data_title) ||
                binding.headerTV.text == getString(R.string.contact_us_header)
                || action == "RELOAD"
                || action == "RESTART"
                || action == "BACK"
            ) {
                // The listed titles and action words all close the screen: default back handling
                // first, then finish.
                super.onBackPressed()
                finish()
            }

        }
    }

    /**
     * beforeCreate runs ahead of super.onCreate. The binding is then built by hand: the inflated
     * root must be a RelativeLayout, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.message, null, false)
        val layout = view as RelativeLayout

        // Every view below is required by the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val cancelTV = ViewBindings.findChildViewById<SuperShapeTextView>(view, R.id.cancelTV)
            ?: throw missingView(R.id.cancelTV)
        val headerTV = ViewBindings.findChildViewById<SuperShapeTextView>(view, R.id.headerTV)
            ?: throw missingView(R.id.headerTV)
        // linearLayout is only checked for presence; it is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.linearLayout)
            ?: throw missingView(R.id.linearLayout)
        val mImg = ViewBindings.findChildViewById<ShapedImageView>(view, R.id.mImg)
            ?: throw missingView(R.id.mImg)
        val msgTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.msgTV)
            ?: throw missingView(R.id.msgTV)
        val okTV = ViewBindings.findChildViewById<SuperShapeTextView>(view, R.id.okTV)
            ?: throw missingView(R.id.okTV)
        binding = MessageBinding(layout, layout, cancelTV, headerTV, mImg, msgTV, okTV)
        setContentView(layout)

        applyBackground(binding.bg, AppState.backgroundPath)
        // This starts as an empty string rather than null, so if the block below throws before
        // _ACTION is read, both buttons still log with an empty action.
        var action: String? = ""
        try {
            val type = intent.getStringExtra("_MESSAGE_TYPE")
            // An _IMAGE of 0 means none was given; then only the SUCCESS type sets a picture, and
            // any other type keeps the image from the layout.
            val image = intent.getIntExtra("_IMAGE", 0)
            if (image != 0) {
                binding.mImg.setImageResource(image)
            } else {
                if (type == "SUCCESS") {
                    binding.mImg.setImageResource(R.drawable.ok_thumbs_128)
                }
            }

            // Set the title
            action = intent.getStringExtra("_ACTION")
            binding.headerTV.text = intent.getStringExtra("_TITLE")
            binding.headerTV.contentDescription =
                intent.getStringExtra("_TITLE")

            // Set the message
            binding.msgTV.text = intent.getStringExtra("_MESSAGE")
            binding.msgTV.contentDescription =
                intent.getStringExtra("_MESSAGE")

            // Set OK button text
            binding.okTV.text = intent.getStringExtra("_BUTTON_TEXT")
            binding.okTV.contentDescription =
                intent.getStringExtra("_BUTTON_TEXT")

            // Set Cancel button text
            binding.cancelTV.text = intent.getStringExtra("_BUTTON_TEXT2")
            binding.cancelTV.contentDescription =
                intent.getStringExtra("_BUTTON_TEXT2")


            // Messages that start as a numbered list ("1. ") or with "SKU:" are left-aligned
            // instead of using the layout's alignment.
            if (binding.msgTV.text.toString().startsWith("1. ")
                || binding.msgTV.text.toString().startsWith("SKU:")
            ) {
                binding.msgTV.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            val colorMore = "#ff00ff".toColorInt()
            val colorLess = "#ff00ff".toColorInt()
            val moreText = getString(R.string.more)
            val lessText = getString(R.string.less)

            val colorMore1 =
                ContextCompat.getColor(this, R.color.colorAccent)
            val colorLess1 =
                ContextCompat.getColor(this, R.color.pink_200)
            // The message is collapsed to five lines, with an underlined, animated more/less label
            // coloured from colorAccent and pink_200.
            val readMore = com.colormoon.readmoretextview.ReadMoreOption.Builder(this)
                .textLength(5,
                    com.colormoon.readmoretextview.ReadMoreOption.TYPE_LINE)
                .moreLabel(moreText)
                .lessLabel(lessText)
                .moreLabelColor(colorMore1)
                .lessLabelColor(colorLess1)
                .labelUnderLine(true)
                .expandAnimation(true)
                .build()
            // addReadMoreTo sets msgTV's text again from the _MESSAGE extra.
            readMore.addReadMoreTo(
                binding.msgTV,

                intent.getStringExtra("_MESSAGE")
            )

        } catch (e: Exception) {
            // Any failure while filling the views is printed and skipped, so visibility and click
            // listeners are still set below.
            e.printStackTrace()
        }
        // The second button is hidden when its label is null or empty, so one-button messages show
        // okTV alone.
        if (binding.cancelTV.text.isNullOrEmpty()) {
            binding.cancelTV.visibility = View.GONE
        } else {
            binding.cancelTV.visibility = View.VISIBLE
        }

        // Both listeners capture the local action variable, which no longer changes after
        // onCreate.
        binding.okTV.setOnClickListener {
            handleActionClick(action)
        }
        binding.cancelTV.setOnClickListener {
            handleOkClick(action)
        }

    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // ViewPump's interceptors.
        val context = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Default back handling runs first. Then the plain back transition plays when neither
     * streaming nor connected; otherwise the chosen transition is handed to handleBackPress.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!AppState.streaming && !AppState.connected)
            ActivityTransitions.animateBack(this)
        else {
            handleBackPress(AppState.transitionKey)

        }
    }

    override fun onResume() {
        super.onResume()
    }

    /** Opens this screen again from intent, in place of this one. */
    fun relaunch(intent: Intent) {
        // This instance finishes first, then a new one starts from the same intent, so it shows
        // the same extras again.
        finish()
        startActivity(intent)
    }

    /** The same, for the restart dialog's button (ThemeDialogListener). */
    fun handleIntent(intent: Intent) = relaunch(intent)

    /** Records this screen's view before its click is logged. */
    private fun prepareEventLog() = trackPage()
}
