/*
 * Shows one chat conversation: it loads a stored thread by the intent's id or creates a new one,
 * lists its messages with chatkit, renders AI replies from markdown, and sends each submitted
 * message with the thread's history to AiClient. A submit goes through onSubmit (a quota check
 * unless AppState.connected), then sendAiMessage, then getAIResponse in a lifecycle coroutine,
 * which ends in handleResponse or showError appending a reply. Every step reassigns the shared
 * currentThread and mirrors the change in messagesAdapter, and onPause persists the thread. While
 * a request runs, isLoading blocks new submits and regeneration. Menu dialogs rename, reset,
 * switch model or only read token stats.
 */
package info.belnolor.qwen.view.activities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.content2.BaseActivity
import app.ui.listeners.ActivityClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import info.belnolor.lightprogress.LightProgress
import info.belnolor.qwen.R
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import io.paperdb.Paper
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import model.AiMessage
import model.ChatAuthor
import models.ChatThread
import models.GrammarLocatorDef
import models.removeMessage
import org.json.JSONObject
import transitions.ActivityTransitions
import app.chat.AiClient
import app.chat.AppConfig
import app.chat.AppState
import app.chat.AppUtils
import app.chat.TokenCounter
import app.chat.UsageLimiter

class ChatActivity : BaseActivity() {

    /**
     * The chatkit list; its layout is reversed, so position 0 is the newest message at the bottom.
     */
    private lateinit var messagesList: MessagesList
    lateinit var messagesAdapter: MessagesListAdapter<AiMessage>
    /**
     * Holds the conversation being shown. Each add, remove, rename or reset assigns a new value
     * here, and onPause saves whatever it holds at that moment.
     */
    lateinit var currentThread: ChatThread
    private var threadId: String? = null
    /**
     * Set at the start of getAIResponse and cleared in its finally block. onSubmit and
     * regenerateResponse refuse to act while it is true, so only one request runs at a time.
     */
    private var isLoading = false
    private lateinit var usageLimitView: TextView
    private lateinit var lightProgress: LightProgress

    /**
     * Kept so showUsageBottomSheet can tell whether its sheet is already on screen.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Its id "1" is passed to the adapter as the sender id, so messages whose author has this id
     * show as outgoing.
     */
    @JvmField val userAuthor = ChatAuthor("1", "You")
    /**
     * The id "2" marks AI messages. The greetings, replies and error messages built elsewhere use
     * a new ChatAuthor with the same id, so they match this author even when the display name
     * differs.
     */
    @JvmField val aiAuthor = ChatAuthor("2", "AI Assistant")

    /**
     * Puts the text on the system clipboard as plain text labelled "Chat Message" and confirms it
     * with a short toast.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Chat Message", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // A missing "thread_id" extra leaves threadId null, which makes the lookup below fall
        // through to createNewThread.
        threadId = intent.getStringExtra("thread_id")
        messagesList = findViewById(R.id.messagesList)
        val input: MessageInput = findViewById(R.id.input)
        lightProgress = findViewById(R.id.light)

        // Setup markdown renderer
        val markwon = Markwon.builder(this)
            .usePlugin(CorePlugin.create())
            .usePlugin(
                SyntaxHighlightPlugin.create(
                    Prism4j(GrammarLocatorDef()),
                    Prism4jThemeDefault.create()
                )
            )
            .build()
        // The Markwon instance is handed to the holders as the payload of the incoming text
        // holder. MarkdownIncomingHolder casts it back to render AI replies, while outgoing
        // messages keep the plain text layout.
        val holders = MarkdownHolders(markwon)
            .setIncomingTextHolder(MarkdownIncomingHolder::class.java, markwon)
            .setIncomingTextLayout(R.layout.item_incoming_text_message)
            .setOutcomingTextLayout(R.layout.item_outcoming_text_message)

        // Initialize thread
        currentThread = threadId?.let {
            // Paper returns null for a key it has never stored, so an unknown id also yields a
            // fresh thread, not an error.
            Paper.book().read<ChatThread>("chat_thread_$it")
        } ?: createNewThread()

        // Setup adapter with chatkit built-in features
        messagesAdapter = MessagesListAdapter<AiMessage>(userAuthor.id, holders, null)
        // The third argument is the image loader; with null no avatars are loaded.
        messagesList.setAdapter(messagesAdapter)

        // Load existing messages
        currentThread.messages.forEach { message ->
            messagesAdapter.addToStart(message, false)
        }
        // Each stored message was added at position 0 in list order, so the last one ends at
        // position 0. Scrolling there shows the newest message.
        if (currentThread.messages.isNotEmpty()) {
            messagesList.scrollToPosition(0)
        }

        // The label must be found before updateUsageLabel runs, because that method writes to it
        // straight away.
        usageLimitView = findViewById(R.id.textViewUsageLimit)
        updateUsageLabel()

        // Connected users get no action from the label or the more button; only other users are
        // sent to the upgrade screen or the usage sheet.
        usageLimitView.setOnClickListener {
            if (!AppState.connected) openU(null)
        }

        val moreBtn = findViewById<ImageView>(R.id.moreBtn)
        moreBtn.setOnClickListener {
            if (!AppState.connected) showUsageBottomSheet()
        }
        // For connected users the button shows a different icon and the label shows the thread
        // title in place of the message count.
        if (AppState.connected) {
            moreBtn.setImageResource(R.drawable.ok_round_purple_64)
            usageLimitView.text = currentThread.title
        }

        val menuView = findViewById<ImageView>(R.id.menuImg)
        menuView.setOnClickListener(ActivityClickListener(this, 1))

        messagesAdapter.apply {
            setDateHeadersFormatter { date ->
                DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR)
            }

            // The menu always offers edit and delete. Regenerate is added only for user messages,
            // and the choice is dispatched by comparing the picked text with the same string
            // resources.
            setOnMessageLongClickListener { sel ->
                val actions = mutableListOf(getString(R.string.edit_message), getString(R.string.delete))
                val msg = sel as AiMessage
                // Any author id other than "2" counts as a user message.
                val isUserMsg = !(msg.author.id == aiAuthor.id)
                if (isUserMsg) {
                    actions.add(getString(R.string.re_generate))
                }
                AlertDialog.Builder(this@ChatActivity)
                    .setItems(actions.toTypedArray()) { _, which ->
                        when (actions[which]) {
                            getString(R.string.edit_message) -> editMessage(sel)
                            getString(R.string.delete) -> deleteMessage(sel)
                            // Whichever user message was pressed, regenerateResponse replaces the
                            // thread's last AI message, not a reply tied to that message.
                            getString(R.string.re_generate) -> regenerateResponse()
                            else -> Unit
                        }
                    }
                    .show()
            }
        }

        // Handle input
        input.setInputListener(object : MessageInput.InputListener {
            // chatkit clears the input field only when this returns true, so a refused or
            // failed-quota submit keeps the typed text.
            override fun onSubmit(input: CharSequence?): Boolean {
                // A blank input or a request still in flight is refused with nothing sent.
                if (isLoading || input.isNullOrBlank()) return false

                // Connected users skip the quota check and the label refresh entirely.
                if (AppState.connected) {
                    return Unit.let {
                        sendAiMessage(input)

                        true
                    }
                }

                // Only this Boolean decides whether an unconnected user's message goes out.
                val canSend = UsageLimiter.consumeForUnpaidUser(
                    input,
                    getString(R.string.daily_chat_capacity)
                )

                // After a send the label is refreshed, so the remaining count, and its colour,
                // reflect the message just allowed.
                if (canSend) {
                    sendAiMessage(input)
                    updateUsageLabel()
                } else {
                    showUpgradeDialog(
                        getString(R.string.daily_limit_reached),
                        getString(R.string.you_have_reached_your_daily_chat_limit_upgrade_to_continue)
                    )
                }
                return canSend
            }
        })

        supportActionBar?.title = currentThread.title
    }

    /**
     * A null input does nothing, because all work is inside the let.
     */
    private fun sendAiMessage(input: CharSequence?) {
        input?.let {
            // Add user message
            val userMsg = AiMessage(it.toString(), userAuthor, Date())

            // Add user message to adapter and thread
            messagesAdapter.addToStart(userMsg, true)
            // The user message is added to currentThread before getAIResponse runs, so the history
            // that request sends ends with this message.
            currentThread = currentThread.addMessage(userMsg).autoRenameIfFirstMessage()

            // Get AI response
            getAIResponse()
        }
    }

    /**
     * The title is the string "chat" plus the current epoch time in whole seconds; for example,
     * 12,345,678 ms gives "… 12345". The thread starts with one greeting from author id "2" and is
     * stored only when onPause saves it.
     */
    private fun createNewThread(): ChatThread {
        val thread = ChatThread(
            title = "${getString(R.string.chat)} ${Date().time / 1000}",
            messages = mutableListOf(
                AiMessage(
                    getString(R.string.hello_how_can_i_assist_you_today),
                    ChatAuthor("2", "AI Assistant"),
                    Date()
                )
            )
        )
        return thread
    }

    /**
     * Removes the message from the list view and, by its id, from the thread. Both must change
     * together, or the next save or request would disagree with what is shown.
     */
    fun deleteMessage(message: AiMessage) {
        messagesAdapter.delete(message)
        currentThread = currentThread.removeMessage(message.id)

        Toast.makeText(
            this,
            getString(R.string.deleted_successfully),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun editMessage(message: AiMessage) {
        val input: MessageInput = findViewById(R.id.input)
        input.inputEditText.setText(message.text)
        // The original is deleted, so resending the edited text adds a new message at the end,
        // after any replies that followed the original.
        deleteMessage(message)

        input.inputEditText.requestFocus()

        AppUtils.showToast(this, getString(R.string.edit_the_message_and_send_again))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat, menu)
        return true
    }

    /**
     * Items not handled here go to the superclass, which returns its own result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_rename_thread -> {
                showRenameDialog()
                true
            }

            R.id.action_delete_thread -> {
                showDeleteDialog()
                true
            }

            R.id.action_token_usage -> {
                showTokenUsage()
                true
            }

            R.id.action_change_model -> {
                showModelDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The spinner is started on the calling thread before the coroutine launches, and the finally
     * block below hides it whether the request succeeds, fails or throws.
     */
    fun getAIResponse() {
        isLoading = true
        // Above 90 percent of the context limit the history is trimmed before sending;
        // checkTokenWarning uses a lower 80 percent threshold only to warn.
        val shouldTrim = TokenCounter.buildUsageStats(currentThread)["percentUsed"] as Float > 90

        val lightProgress: LightProgress = lightProgress
        lightProgress.animator?.start()
        lightProgress.visibility = View.VISIBLE
        val activity = this

        lifecycleScope.launch {
            try {
                // Use the trimmed context when close to the limit, else the full history
                val dialog =
                    (if (shouldTrim) TokenCounter.trimToContextLimit(currentThread) else null)
                        ?: currentThread.messageHistory()

                // The request
                val tokens = TokenCounter.estimateMessagesTokens(dialog, false)
                // The estimated token count of the dialog goes with the request, and
                // AppState.connected selects the cloud path.
                val requestResult = AiClient.requestCompletion(
                    tokens,
                    currentThread.modelId,
                    dialog,
                    cloud = AppState.connected
                )

                // A failed Result with no exception message becomes the localized "unknown error"
                // text, which still yields an error bubble through showError.
                when {
                    requestResult.isSuccess -> {
                        activity.handleResponse(requestResult.getOrNull()!!)
                    }

                    else -> {
                        val error = requestResult.exceptionOrNull()
                        val errorMsg = error?.message ?: activity.getString(
                            R.string.unknown_error
                        )
                        activity.showError(errorMsg)
                    }
                }

                // Runs after both a reply and an error, so the warning reflects the thread as it
                // now stands.
                activity.checkTokenWarning()
            } catch (e: Exception) {
                Log.e("ChatActivity", "Error getting AI response", e)
                activity.showError("Error: ${e.message}")
            } finally {
                // Reset in finally so that a thrown exception cannot leave onSubmit and
                // regenerateResponse blocked forever.
                isLoading = false

                activity.runOnUiThread(hideLoading)
            }
        }
    }

    /**
     * Reads the reply from a "choices" array or a top-level "content" field, appends it to the
     * thread, adds its estimated tokens to an unconnected user's daily usage, and then shows it.
     * Any JSON exception, such as a choice without "message", ends in showError.
     */
    private fun handleResponse(response: JSONObject) {
        try {
            // An "error" key wins over any content in the same object.
            if (response.has("error")) {
                val error = response.getString("error")
                showError(error)
            } else {

                // For example, {"choices":[{"message":{"content":"Hi"}}]} yields "Hi",
                // {"choices":[]} yields the "no response" string, and {"content":"Hi"} yields
                // "Hi".
                val aiResponse = when {
                    response.has("choices") -> {

                        val choices = response.getJSONArray("choices")
                        if (choices.length() > 0) {
                            // Get the first choice
                            choices.getJSONObject(0)
                                .getJSONObject("message").getString("content")
                        } else {
                            getString(R.string.no_response_from_ai)
                        }
                    }

                    response.has("content") -> response.getString("content")
                    else -> "Unexpected response format"
                }

                // Add the AI message to the thread
                val aiMsg = AiMessage(
                    aiResponse,
                    ChatAuthor("2", "AI Assistant"),
                    Date()
                )

                currentThread = currentThread.addMessage(aiMsg)

                // Only the reply's tokens are counted here, so the daily token total grows by
                // output alone.
                val outputTokens = TokenCounter.estimateTokens(aiResponse, false)


                // Only update daily usage for user that isn't connected
                if (!AppState.connected) {
                    // Update daily usage counters (output only)
                    val usage = UsageLimiter.loadUsage()

                    // The updated usage object is written back under "user_usage_data" at once,
                    // not on pause.
                    usage.tokensConsumed = usage.tokensConsumed + outputTokens
                    Paper.book().write("user_usage_data", usage)
                }

                // Update UI from main thread
                runOnUiThread { scrollToBottom(aiMsg) }
            }
        } catch (e: Exception) {
            Log.e("ChatActivity", "Error parsing response", e)
            showError("Error parsing response: ${e.message}")
        }
    }

    /**
     * Drops the last AI message from both list and thread, then requests a new reply from the
     * history that remains, which usually ends with the user's last message.
     */
    fun regenerateResponse() {
        // A reply still loading is not replaced.
        if (isLoading) return
        // If the thread holds no message from author id "2", the toast below is shown and no
        // request is made.
        val lastAIMessage = currentThread.messages
            .lastOrNull { it.author.id == aiAuthor.id } ?: null

        if (lastAIMessage != null) {
            messagesAdapter.delete(lastAIMessage)
            currentThread = currentThread.removeMessage(lastAIMessage.id)

            getAIResponse()
        } else {
            Toast.makeText(this, "No AI message to regenerate", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * On confirmation the list is cleared and the thread is replaced by one holding only a
     * greeting.
     */
    fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.delete_conversation))
            .setMessage(
                getString(R.string.are_you_sure_you_want_to_delete_this_conversation)
            )
            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                messagesAdapter.clear()

                // The id, title, summary, model and creation time carry over and updatedAt is set
                // to now, so the stored thread keeps its identity once onPause saves it.
                val thread = ChatThread(
                    id = currentThread.id,
                    title = currentThread.title,
                    summary = currentThread.summary,
                    messages = mutableListOf(
                        AiMessage(
                            getString(R.string.hello_how_can_i_assist_you_today),
                            ChatAuthor("2", "AI Model"),
                            Date(System.currentTimeMillis())
                        )
                    ),
                    modelId = currentThread.modelId,
                    createdAt = currentThread.createdAt,
                    updatedAt = Date()
                )

                currentThread = thread
                // Adds the greeting to the emptied adapter so the view matches the one-message
                // thread.
                messagesAdapter.addToStart(thread.messages[0], true)
            }
            .setNegativeButton(getString(R.string.close), null)
            .show()
    }

    /**
     * Offers four display-name and model-id pairs; the id of the chosen pair becomes the thread's
     * modelId.
     */
    fun showModelDialog() {
        val models = listOf(
            "Qwen3 235B" to "qwen/qwen3-235b-a22b",
            "Qwen3 30B" to "qwen/qwen3-30b-a3b",
            "Qwen3 14B" to "qwen/qwen3-14b:free",
            "Qwen3 8B" to "qwen/qwen3-8b:free"
        )

        val names = models.map { it.first }
        val items = names.toTypedArray()

        // A modelId not in the list gives -1, which leaves no item checked in the dialog.
        val currentIndex =
            models.indexOfFirst { it.second == currentThread.modelId }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_ai_model))
            .setSingleChoiceItems(items, currentIndex) { dialog, which ->
                // Switching models is a pro feature: others get its upgrade prompt.
                if (!AppState.connected) return@setSingleChoiceItems app.ui.listeners.DialogActionListener(this, 0, models).onClick(dialog, which)
                val newModel = models[which]
                // Picking a different model replaces the thread with one holding only the
                // greeting, keeping title and summary. Picking the current model only dismisses
                // the dialog.
                // The id and createdAt stay too, so the stored thread is replaced, and the list
                // shows the greeting alone.
                if (newModel.second != currentThread.modelId) {
                    currentThread = ChatThread(
                        id = currentThread.id,
                        title = currentThread.title,
                        summary = currentThread.summary,
                        messages = mutableListOf(
                            AiMessage(
                                getString(R.string.hello_how_can_i_assist_you_today),
                                ChatAuthor("2", "AI Model"),
                                Date(System.currentTimeMillis())
                            )
                        ),
                        modelId = newModel.second,
                        createdAt = currentThread.createdAt,
                    )
                    // The adapter is emptied and refilled so the list matches the reset thread.
                    messagesAdapter.clear()
                    messagesAdapter.addToStart(currentThread.messages[0], true)
                    messagesAdapter.notifyDataSetChanged()
                    Toast.makeText(
                        this,
                        "${getString(R.string.connected_to)} ${newModel.first}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.close), null)
            .show()
    }

    /**
     * Only currentThread's title changes. The action bar and the label are not refreshed here; a
     * connected user's label picks up the new title on the next onResume.
     */
    fun showRenameDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.rename_conversation))

        val input = EditText(this)
        input.setText(currentThread.title)
        builder.setView(input)

        builder.setPositiveButton(getString(R.string.rename)) { dialog, _ ->
            val newName = input.text.toString()
            // An empty name keeps the old title, while a name of only spaces is accepted as is.
            if (newName.isNotEmpty()) {
                currentThread = currentThread.copy(title = newName)
            }
        }

        builder.setNegativeButton(getString(R.string.close)) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    /**
     * Reads totals and the message count from TokenCounter's stats map for the current thread and
     * shows them; nothing is changed.
     */
    fun showTokenUsage() {
        val stats = TokenCounter.buildUsageStats(currentThread)

        val message = """
        Token Usage:
        
        Total: ${stats["totalTokens"]} tokens
        User messages: ${stats["userTokens"]} tokens
        AI responses: ${stats["assistantTokens"]} tokens
        Message count: ${stats["messageCount"]}
        
    """.trimIndent()

        AlertDialog.Builder(this)
            .setTitle("Token Usage")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Logs the thread's total tokens against the context limit and shows a toast once more than 80
     * percent is used. The map value is cast to Float here and in getAIResponse.
     */
    private fun checkTokenWarning() {
        val usage = TokenCounter.buildUsageStats(currentThread)
        Log.d(
            "Usage",
            "Messages sent/limit: ${usage["totalTokens"]}/${usage["contextLimit"]} tokens (${usage["percentUsed"]}%)"
        )

        if (usage["percentUsed"] as Float > 80) {
            Toast.makeText(
                this,
                getString(R.string.approaching_token_limit),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Logs the message and appends a fixed localized "unable to fetch" bubble from author id "2"
     * to both thread and list.
     */
    private fun showError(message: String) {
        Log.e("ChatActivity", "AI response error: $message")

        val response =
            "Sorry, I encountered an error: ${
                message.replace("ai-server.example", "AI Server")
            }"

        val errorMsg = AppConfig.query

        val errorText = getString(
            R.string.unable_to_fetch
        )
        val errorMessage =
            AiMessage(
                errorText,
                ChatAuthor("2", "AI Assistant"),
                Date()
            )

        // The error bubble is stored in the thread too, so it is saved and becomes part of the
        // history sent with later requests.
        currentThread = currentThread.addMessage(errorMessage)
        // Post to UI thread to add message
        runOnUiThread { messagesAdapter.addToStart(errorMessage, true) }
    }

    /**
     * The back animation runs after super, which has already begun finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityTransitions.animateBack(this)
    }

    override fun onPause() {
        super.onPause()

        // The guard skips the warning and the save when currentThread was never assigned.
        if (!this::currentThread.isInitialized) return
        checkTokenWarning()
        // In this class the thread is persisted only here, so changes reach storage each time the
        // activity is paused.
        ChatThread.save(currentThread)
    }

    override fun onResume() {
        super.onResume()

        updateUsageLabel()
    }

    /**
     * Connected users see the thread title. Everyone else sees the remaining message count, worded
     * by content language and coloured by how few remain.
     */
    fun updateUsageLabel() {

        if (AppState.connected) {
            usageLimitView.text = currentThread.title
            return
        }

        // The result is a map; its "messagesRemaining" entry is read as an Int for the colour
        // choice.
        val limitsRemaining = UsageLimiter.getRemaining()
        usageLimitView.visibility = View.VISIBLE

        // English puts the count first. Any other value of contentLanguage, compared
        // case-insensitively, puts the label first.
        val l = AppState.contentLanguage.lowercase(Locale.ROOT)

        usageLimitView.text =
            if (l == "en") {
                "${limitsRemaining["messagesRemaining"]} ${getString(R.string.messages_left_today)}"
            } else {
                "${getString(R.string.messages_left_today)}: ${limitsRemaining["messagesRemaining"]}"
            }

        // Color-code based on remaining messages
        val colorRes = when {
            (limitsRemaining["messagesRemaining"] as Int) <= 3 -> android.R.color.holo_red_light
            (limitsRemaining["messagesRemaining"] as Int) <= 10 -> android.R.color.holo_orange_light
            else -> android.R.color.darker_gray
        }

        // For example, 3 or fewer remaining messages show red, 7 shows orange, and 11 shows grey.
        usageLimitView.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Shows the limit title and message; "Upgrade Now" opens UpgradeActivity with an empty extras
     * list, and "Later" only closes the dialog.
     */
    private fun showUpgradeDialog(limitType: String, message: String) {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(limitType)
            setMessage(message)
            setPositiveButton("Upgrade Now") { _, _ ->

                openActivity(
                    UpgradeActivity::class.java,
                    mutableListOf()
                )

            }
            setNegativeButton("Later", null)
        }
        builder.show()
    }


    /**
     * Shows daily messages and tokens, used and left, plus the time until the local midnight
     * reset, in a bottom sheet whose upgrade button opens the upgrade screen.
     */
    @SuppressLint("InflateParams")
    fun showUsageBottomSheet() {
        // A second tap while the sheet is open does not stack another sheet.
        if (bottomSheetDialog?.isShowing == true) return
        if (AppState.connected) {
            AppUtils.showToast(this, "You are already a PRO user")
            return
        }

        val dialog = BottomSheetDialog(this)

        bottomSheetDialog = dialog

        val view =
            layoutInflater.inflate(R.layout.bottom_sheet_usage, null)

        // Usage supplies the amounts used and getRemaining supplies the amounts left, so the two
        // halves of the sheet come from separate calls.
        val usage = UsageLimiter.loadUsage()
        val remaining = UsageLimiter.getRemaining()


        // Bind usage values
        val msgUsed = view.findViewById<TextView>(R.id.textViewMessagesUsed)
        val msgLeft = view.findViewById<TextView>(R.id.textViewMessagesRemaining)
        val tokUsed = view.findViewById<TextView>(R.id.textViewTokensUsed)
        val tokLeft = view.findViewById<TextView>(R.id.textViewTokensRemaining)

        // Reset countdown text
        val timeLeftStr = run {
            val now = Calendar.getInstance()
            // The reset point is the next local midnight: tomorrow's date with the time fields
            // zeroed.
            val reset = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // For example, at 21:15:30 the difference is 2 h 44 min 30 s, and the integer division
            // truncates it to "02:44".
            val diff = reset.timeInMillis - now.timeInMillis
            val hours = (diff / (1000 * 60 * 60)).toInt()
            val minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            String.format("%02d:%02d", hours, minutes)
        }
        val resetInfo = view.findViewById<TextView>(R.id.textViewResetInfo)

        msgUsed.text = "${getString(R.string.messages_used)}: ${usage.messagesSent}"
        msgLeft.text = "${getString(R.string.messages_remaining)}: ${remaining["messagesRemaining"]}"
        tokUsed.text = "${getString(R.string.tokens_used)}: ${usage.tokensConsumed}"
        tokLeft.text = "${getString(R.string.tokens_remaining)}: ${remaining["tokensRemaining"]}"
        resetInfo.text = "${getString(R.string.limits_reset_in)}: $timeLeftStr"

        // Upgrade button
        val upgradeBtn = view.findViewById<Button>(R.id.buttonUpgrade)
        // The sheet is passed along so openU can hide it after starting the upgrade screen.
        upgradeBtn.setOnClickListener {
            openU(dialog)
        }


        dialog.setContentView(view)
        dialog.show()

    }

    /**
     * Stops the spinner and removes it from layout; getAIResponse posts it to the UI thread from
     * its finally block.
     */
    private val hideLoading: () -> Unit = {
        lightProgress.stopAnimation()
        lightProgress.visibility = View.GONE
    }

    /**
     * Adds the reply at position 0, which is the bottom of the reversed list, and scrolls there so
     * it is visible.
     */
    private val scrollToBottom: (aiMsg: AiMessage) -> Unit = { aiMsg ->
        messagesAdapter.addToStart(aiMsg, true)
        messagesList.scrollToPosition(0)
    }

    /**
     * Opens the upgrade screen and hides the given sheet. The usage label passes null, so nothing
     * is hidden.
     */
    private val openU: (dialog: BottomSheetDialog?) -> Unit = { dialog ->
        openActivity(
            UpgradeActivity::class.java,
            mutableListOf()
        )

        dialog?.hide()
    }

    /** The prompt of a pro feature; its [button] runs [action]. */
    fun showProDialog(title: String, message: String, button: String, action: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> action() }
            .setNegativeButton(getString(R.string.close), null)
            .show()
    }

    /** The pro prompt's action: the upgrade screen. */
    class OpenUpgradeAction(private val activity: ChatActivity) : () -> Unit {
        /**
         * Being a function type, an instance can be passed directly as showProDialog's action.
         */
        override fun invoke() {
            activity.openActivity(UpgradeActivity::class.java, mutableListOf())
        }
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    // Message holders that carry the markdown renderer for the message view holders
    class MarkdownHolders(val markwon: Markwon) : MessageHolders()

    /** Shows an AI reply rendered from its markdown (code blocks highlighted). */
    class MarkdownIncomingHolder(itemView: View, payload: Any?) :
        MessageHolders.IncomingTextMessageViewHolder<AiMessage>(itemView, payload) {
        /**
         * super.onBind first sets the plain text. The markdown rendering then replaces it, so what
         * appears is Markwon's output.
         */
        override fun onBind(message: AiMessage) {
            super.onBind(message)
            // The payload is the Markwon instance registered with setIncomingTextHolder, and a
            // missing text view is skipped.
            text?.let { (payload as Markwon).setMarkdown(it, message.text) }
        }
    }
}
