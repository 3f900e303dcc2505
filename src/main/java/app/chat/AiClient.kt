package app.chat

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app's client of its chat API server (AppConfig.chatUrl). A chat request is
 * ProcessChatLambda's body (processChat) run on the IO dispatcher; its result is the server's
 * JSON, an {"error", "status"} object on a timeout, or a failure.
 */
object AiClient {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** The chat screen's request: [msgs], role/content maps, for the model [modelId]. */
    suspend fun requestCompletion(
        tokens: Int,
        modelId: String,
        msgs: List<*>,
        cloud: Boolean
    ): Result<JSONObject> = processChat(tokens, modelId, msgs, cloud)

    /** The web page's request through its JavaScript bridge (WebAppInterface). */
    suspend fun sendChatRequest(
        tokenUsage: Int,
        model: String,
        msgs: List<Map<String, String>>,
        isPremium: Boolean
    ): Result<JSONObject> = processChat(tokenUsage, model, msgs, isPremium)

    private suspend fun processChat(
        tokens: Int,
        model: String,
        msgs: List<*>,
        premium: Boolean
    ): Result<JSONObject> {
        val body: Any = ProcessChatLambda(tokens, model, msgs, null, premium)
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> Result<JSONObject>)
    }

    /**
     * The feedback form: POSTs the text and the sender's e-mail as JSON to the server's feedback
     * endpoint ("feedback" beside the chat endpoint). Any answer but 2xx is a failure.
     */
    suspend fun sendFeedback(content: String, email: String): Result<JSONObject> =
        withContext(Dispatchers.IO) {
            runCatching {
                val payload = JSONObject()
                    .put("package", "info.belnolor.qwen")
                    .put("uuid", AppState.deviceId)
                    .put("email", email)
                    .put("content", content)
                val request = Request.Builder()
                    .url(feedbackUrl())
                    .post(payload.toString().toRequestBody(JSON))
                    .build()
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
                client.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) throw IOException("Feedback not sent: HTTP ${response.code}")
                    if (text.isBlank()) JSONObject() else JSONObject(text)
                }
            }
        }

    /** The feedback endpoint, on the chat API's server. */
    @JvmStatic
    fun feedbackUrl(): String = AppConfig.chatUrl.substringBeforeLast('/') + "/feedback"
}
