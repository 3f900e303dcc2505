package models

import io.paperdb.Paper
import java.io.Serializable
import java.util.Date
import java.util.UUID
import model.AiMessage

/**
 * A saved AI chat: its messages, the model that answers and its title. Changes return a new
 * thread; [save] stores it in Paper under "chat_thread_<id>" and lists the id under
 * "all_chat_thread_ids".
 */
data class ChatThread(
    @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val title: String = "",
    @JvmField val summary: String? = null,
    @JvmField val messages: MutableList<AiMessage> = ArrayList(),
    @JvmField val modelId: String = DEFAULT_MODEL,
    @JvmField val createdAt: Date = Date(),
    @JvmField val updatedAt: Date = Date(),
    @JvmField val priority: Int = 0
) : Serializable {

    /** The model id under the name the token counter reads. */
    @JvmField
    val model: String = modelId

    /** The text of the newest message, or "" when there is none. */
    @JvmField
    val lastMessage: String = messages.lastOrNull()?.text ?: ""

    fun addMessage(message: AiMessage): ChatThread {
        val list = ArrayList(messages)
        list.add(message)
        return copy(messages = list, updatedAt = Date())
    }

    /** addMessage under the name SendUserMessageJob uses. */
    fun withMessage(message: AiMessage): ChatThread = addMessage(message)

    /**
     * On the first user message the title becomes its first line, cut to 30 characters.
     */
    fun autoRenameIfFirstMessage(): ChatThread {
        val userMessages = messages.filter { it.author.id != AI_AUTHOR_ID }
        if (userMessages.size != 1) return this
        val line = userMessages[0].text.trim().lineSequence().firstOrNull()?.trim().orEmpty()
        if (line.isEmpty()) return this
        val newTitle = if (line.length > TITLE_LENGTH) line.take(TITLE_LENGTH).trimEnd() + "…" else line
        return copy(title = newTitle)
    }

    /** The conversation as chat API messages: role "user" or "assistant", and content. */
    fun messageHistory(): List<Map<String, String>> = messages.map {
        mapOf(
            "role" to if (it.author.id == AI_AUTHOR_ID) "assistant" else "user",
            "content" to it.text
        )
    }

    companion object ChatThreadCompanion {
        const val DEFAULT_MODEL = "qwen/qwen3-235b-a22b"
        private const val AI_AUTHOR_ID = "2"
        private const val TITLE_LENGTH = 30
        private const val KEY_PREFIX = "chat_thread_"
        private const val IDS_KEY = "all_chat_thread_ids"

        @JvmStatic
        fun save(thread: ChatThread) {
            val book = Paper.book()
            book.write(KEY_PREFIX + thread.id, thread)
            val ids: List<String> = book.read(IDS_KEY, ArrayList<String>()) ?: ArrayList()
            if (!ids.contains(thread.id)) {
                val updated = ArrayList(ids)
                updated.add(thread.id)
                book.write(IDS_KEY, updated)
            }
        }

        @JvmStatic
        fun load(id: String): ChatThread? = Paper.book().read<ChatThread>(KEY_PREFIX + id)
    }
}

/** The thread without the message of this id. */
fun ChatThread.removeMessage(id: String): ChatThread =
    copy(messages = messages.filterTo(ArrayList()) { it.id != id }, updatedAt = Date())
