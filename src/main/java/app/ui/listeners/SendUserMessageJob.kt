/*
 * Adds the user's typed text to the chat shown by ChatActivity and then asks for the AI's reply.
 * run replaces the activity's currentThread with the thread returned by withMessage and puts the
 * message at the start of the adapter. When AppState.connected is false it also records usage
 * locally, then refreshes the usage label and calls getAIResponse.
 */
package app.ui.listeners

import model.AiMessage
import app.chat.AppState
import model.ChatAuthor
import app.chat.UsageLimiter
import info.belnolor.qwen.view.activities.ChatActivity
import io.paperdb.Paper
import java.util.Date

class SendUserMessageJob(
    private val activity: ChatActivity,
    private val text: String,
    private val tokenCount: Int
) {

    suspend fun run() {
        // Create and add our user message to the current thread
        val chatThread = activity.currentThread
        val user = ChatAuthor("1", "You")

        val result = createUserMessage(chatThread, user)

        activity.currentThread = result.first
        val userMessage = result.second

        activity.messagesAdapter.addToStart(userMessage, true)

        // Update usage data if not connected
        if (!AppState.connected) {
            updateUsageData()
        }

        activity.updateUsageLabel()

        // Request the AI's response
        activity.getAIResponse()
    }

    private fun createUserMessage(
        chatThread: models.ChatThread,
        user: ChatAuthor
    ): Pair<models.ChatThread, AiMessage> {
        val newMessage = AiMessage(text, user, Date())
        val updatedChatThread = chatThread.withMessage(newMessage)
        return Pair(updatedChatThread, newMessage)
    }

    private fun updateUsageData() {
        val usageData = UsageLimiter.loadUsage()
        // For example, stored counts of 4 messages and 100 tokens with tokenCount 25 are written
        // back as 5 and 125 under the "user_usage_data" key.
        usageData.messagesSent += 1
        usageData.tokensConsumed += tokenCount
        Paper.book().write("user_usage_data", usageData)
    }

}
