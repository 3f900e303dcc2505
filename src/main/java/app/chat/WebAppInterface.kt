/*
 * Exposes methods to JavaScript in a WebView: an echo, a chat request handler and a fixed premium
 * reply. A chat request arrives as a JSON string and is parsed by Gson into a map. It is reduced
 * to a model id, role and content messages, a premium flag and an integer token usage, then passed
 * to AiClient.sendChatRequest. The result or error returns as a JSON string. processChatRequest
 * blocks its calling thread until this finishes, while processRequestBlocking and the companion
 * accessor run the same work as a suspend call.
 */
package app.chat

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.json.JSONObject

class WebAppInterface {

    @JavascriptInterface
    fun echo(message: String): String {
        return "Echo from Android: $message"
    }

    @JavascriptInterface
    fun processChatRequest(jsonRequest: String): String {
        Log.d("WebAppInterface", "Received direct request: ${jsonRequest.take(200)}...")

        // handleChatRequest catches its own exceptions, so this catch mainly sees failures of
        // runBlocking itself, which are reported as status 500.
        return try {
            // Process the request directly (might block - use carefully)
            val result = runBlocking {
                handleChatRequest(jsonRequest)
            }
            result
        } catch (e: Exception) {
            Log.e("WebAppInterface", "Error in direct request processing", e)
            JSONObject().apply {
                put("error", "Processing error: ${e.message}")
                put("status", 500)
            }.toString()
        }
    }

    private suspend fun handleChatRequest(request: String): String {
        return try {
            val gson = com.google.gson.Gson()
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // Gson returns null for empty input, which is turned into an exception and so into the
            // error JSON below.
            val parsedRequest = gson.fromJson(request, type) as Map<String, Any>?
                ?: throw Exception("Failed to parse request JSON")

            val modelId = parsedRequest["model"] as? String ?: "lfm/mistral-small-24b-instruct-2501"

            // Log the raw type of the messages before parsing them
            val rawMessages = parsedRequest["messages"]
            Log.d("WebAppInterface", "Raw messages type: ${rawMessages?.javaClass}")

            // Entries that are not maps are dropped; a missing role becomes "user" and missing
            // content becomes "". A role or content that is present but not a string throws on the
            // cast and lands in the catch below. A messages value that is not a list yields an
            // empty message list.
            val messages = when (rawMessages) {
                is List<*> -> {
                    rawMessages.mapNotNull { msg ->
                        when (msg) {
                            is Map<*, *> -> {
                                mapOf(
                                    "role" to (msg["role"] as String? ?: "user"),
                                    "content" to (msg["content"] as String? ?: "")
                                )
                            }
                            else -> null
                        }
                    }
                }
                else -> {
                    Log.e("WebAppInterface", "Messages not in expected format: $rawMessages")
                    emptyList()
                }
            }

            val isPremium = parsedRequest["isPremium"] as? Boolean ?: false

            // Handle tokenUsage properly - it might come as Double or other types from JSON
            val tokenUsageRaw = parsedRequest["tokenUsage"]
            // Gson reads numbers in an untyped map as Double, so 1500 arrives as 1500.0 and
            // becomes 1500. 12.9 truncates to 12, and a non-numeric string becomes 0.
            val tokenUsage = when (tokenUsageRaw) {
                is Double -> tokenUsageRaw.toInt()
                is Int -> tokenUsageRaw
                is String -> tokenUsageRaw.toIntOrNull() ?: 0
                else -> 0
            }

            val result = AiClient.sendChatRequest(tokenUsage, modelId, messages, isPremium)

            // A failure gives its message, or "Unknown error", with status 500. A success holding
            // null gives an error object without a status field.
            val responseJson = if (result.isFailure) {
                JSONObject().apply {
                    put("error", result.exceptionOrNull()?.message ?: "Unknown error")
                    put("status", 500)
                }
            } else {
                result.getOrNull() ?: JSONObject().put("error", "Empty response")
            }
            responseJson.toString()
        } catch (e: Exception) {
            Log.e("WebAppInterface", "Error processing request", e)
            JSONObject().apply {
                put("error", "Failed to process request: ${e.message}")
                put("status", 500)
            }.toString()
        }
    }

    @JavascriptInterface
    fun upgradeToPremium(): String {
        // Returns a fixed success JSON; nothing is checked or changed here.
        return """{"success": true, "message": "Premium upgrade processed"}"""
    }

    /** processChatRequest's work as a suspend call. */
    suspend fun processRequestBlocking(request: String?): String = handleChatRequest(request.orEmpty())

    /**
     * startCoroutineUninterceptedOrReturn runs the block directly in the caller's continuation
     * without dispatching. It returns either the string result or the suspension marker, in which
     * case the continuation is resumed later with the result.
     */
    companion object {
        /** processRequestBlocking in the form its Java continuation (ProcessRequestContinuation) calls. */
        @JvmStatic
        fun accessProcessRequestBlocking(owner: WebAppInterface, request: String?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            suspend { owner.processRequestBlocking(request) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
