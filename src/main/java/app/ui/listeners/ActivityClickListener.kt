/*
 * Handles a View click by running one of several screen actions, chosen by the integer task fixed
 * at construction. Each branch casts the host to one particular activity type, so a listener built
 * with a given task number must be attached to a view in that activity, or the cast throws
 * ClassCastException. Task 0 pages the animation cards, 1 opens the chat options sheet, 2 goes
 * back from the FAQ screen, 3 copies meta tags, 4 skips to the next track, 5 opens a store page,
 * and any other value refreshes the video list through FetchLatestVideos.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.AppConfig
import app.chat.OptionDialogListener
import app.ui.navigation.Navigation
import base.ClickHost
import dialogs.LoadingIndicator
import dialogs.MenuEntry
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.AnimationsActivity
import info.belnolor.qwen.view.activities.ChatActivity
import info.belnolor.qwen.view.activities.FAQActivity
import info.belnolor.qwen.view.activities.MetaTagsActivity
import info.belnolor.qwen.view.activities.MusicPlayerActivity
import info.belnolor.qwen.view.activities.TriviaActivity
import info.belnolor.qwen.view.activities.UpgradeActivity
import info.belnolor.qwen.view.activities.VideosActivity
import kotlinx.coroutines.launch
import scheduling.ChatMenuListener
import style.DialogStyle.ThemeMode
import tasks.CopyResetTask
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ActivityClickListener(private val host: ClickHost, private val task: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (task) {
            0 -> {
                val context = host as AnimationsActivity
                val cardViews = context.cards
                // Every card is hidden first, so slots past the end of a short last page stay
                // hidden.
                cardViews.forEach { card ->
                    card.root.visibility = View.GONE
                }
                // The position is advanced before slicing, so a click shows the following page.
                // For example, with pageSize 4, position goes from 0 to 1 and items 4 to 7 are
                // shown.
                context.position++

                // Show current animations
                context.animations
                    .drop(context.position * context.pageSize)
                    .take(context.pageSize)
                    .forEachIndexed { index, item ->
                        cardViews[index].root.visibility = View.VISIBLE
                        cardViews[index].label.text = item.title
                        cardViews[index].label.contentDescription = item.title
                        cardViews[index].icon.setImageResource(item.iconRes)
                        // Cards are reused across pages, so the label typeface is set back to
                        // normal on each fill.
                        cardViews[index].label.setTypeface(null, Typeface.NORMAL)
                        // The listener is rebuilt for each card so it carries this page's item
                        // rather than the one from an earlier page.
                        cardViews[index].root.setOnClickListener(
                            AnimationClickListener(context, index, item, 1)
                        )
                    }

                context.b.apply {
                    // Hide "Next" button if no more pages
                    if (context.position == context.pageCount - 1) {
                        nextButton.visibility = View.GONE
                    }
                    // Show "Next" button while more pages remain
                    else if (context.position < context.pageCount - 1) {
                        nextButton.visibility = View.VISIBLE
                    }
                    // The nav bar is made visible on every click, whatever the page.
                    navBar.visibility = View.VISIBLE
                }
            }
            1 -> {
                val context = host as ChatActivity
                // The menu listeners receive this holder rather than a plain list, so they read
                // whichever list is stored in it when the sheet is built.
                val items = Ref.ObjectRef<List<String>>()
                // The default seven-entry list, which includes usage statistics and token
                // estimates, is used when AppState is not connected.
                items.element = listOf(
                    context.getString(R.string.change_ai_model),
                    context.getString(R.string.overall_usage_statistics),
                    context.getString(R.string.show_estimated_token_usage),
                    context.getString(R.string.rename_conversation),
                    context.getString(R.string.delete_conversation),
                    context.getString(R.string.content_reporting_header),
                    context.getString(R.string.close)
                )
                val sheet: MenuEntry

                // When connected, the menu has five entries without the statistics items and uses
                // ChatMenuListener with the AUTO theme. Otherwise it keeps all seven entries and
                // uses OptionDialogListener with code 1 and the DARK theme.
                if (app.chat.AppState.connected) {
                    items.element = listOf(
                        context.getString(R.string.change_ai_model),
                        context.getString(R.string.rename_conversation),
                        context.getString(R.string.delete_conversation),
                        context.getString(R.string.content_reporting_header),
                        context.getString(R.string.close)
                    )
                    sheet = MenuEntry().apply {
                        listener = ChatMenuListener(items, context)
                        theme = ThemeMode.AUTO
                        title = context.getString(R.string.options)
                    }
                } else {
                    sheet = MenuEntry().apply {
                        listener = OptionDialogListener(items, 1, context)
                        theme = ThemeMode.DARK
                        title = context.getString(R.string.options)
                    }
                }
                sheet.setup()
                // The sheet shows the same list the listener holds, so item positions line up
                // between the two.
                sheet.setItems(items.element)
                sheet.show()
            }
            2 -> {
                val context = host as FAQActivity
                // The back press is dispatched first, and Navigation.afterBackPressed then runs
                // with the same activity.
                context.onBackPressedDispatcher.onBackPressed()
                Navigation.afterBackPressed(context)
            }
            3 -> {
                val context = host as MetaTagsActivity
                context.binding.apply {
                    val tagsData = tagsText.text.toString()
                    // When the text is empty, only a toast is shown and the clipboard is left
                    // unchanged.
                    if (tagsData.isNotEmpty()) {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // "Meta Tags" is the clip label. The clip content is the full text of
                        // tagsText.
                        val clip = ClipData.newPlainText("Meta Tags", tagsData)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                        copyButton.text = "Copied!"

                        // CopyResetTask(4, context) runs 2000 ms later on the button's message
                        // queue. Until then the button reads "Copied!".
                        copyButton.postDelayed(CopyResetTask(4, context), 2000)
                    }
                    else {
                        Toast.makeText(context, "Nothing to copy!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            4 -> {
                val context = host as MusicPlayerActivity
                // Passes false to playNext.
                context.playNext(false)
            }
            5 -> {
                val context= host as TriviaActivity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"))
                context.startActivity(intent)
            }
            else -> {
                val context = host as VideosActivity
                // When neither streaming nor connected, no fetch happens and UpgradeActivity opens
                // with an empty argument list.
                if (!app.chat.AppState.streaming && !app.chat.AppState.connected) {
                    var headers = AppConfig.query
                    context.openActivity(UpgradeActivity::class.java, ArrayList<String>())
                }
                else {
                    // An empty loadedListUrl shows an error message and starts no fetch.
                    if (app.chat.AppState.loadedListUrl.isEmpty()) {
                        context.showMessage("Unable to Fetch Latest", "Current Channel seems to be null, please email us we fix this.", "NORMAL", null)
                    }
                    else {
                        var xTitle = ""
                        Calendar.getInstance().get(Calendar.YEAR)
                        // The title is loadedListUrl with every "__free" removed, so "news__free"
                        // becomes "news".
                        xTitle = app.chat.AppState.loadedListUrl.replace("__free", "")
                        // The indicator shown here is hidden by FetchLatestVideos on both success
                        // and failure.
                        LoadingIndicator.show(context.getString(R.string.just_a_second_fetching_content))
                        // The fetch runs in the activity's lifecycleScope, so it is cancelled when
                        // the activity is destroyed.
                        context.lifecycleScope.launch{ FetchLatestVideos(context, Ref.ObjectRef<String>().also { it.element = xTitle }) }
                    }
                }

            }
        }
    }
}
