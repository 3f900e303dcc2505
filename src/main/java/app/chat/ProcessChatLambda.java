/*
 * Sends one chat turn to the server and wraps the outcome as a kotlin.Result. invoke makes a fresh
 * copy through create and runs invokeSuspend. That method turns the role/content maps into a JSON
 * array, adds device, edition and account fields from AppState, and POSTs the payload
 * synchronously with OkHttp to AppConfig.chatUrl. A successful response yields its parsed
 * JSONObject, and a socket timeout yields a JSONObject with "error" and status 408. Other
 * exceptions, including a non-success status, yield a Result failure. The network call blocks the
 * calling thread, so this must not run on Android's main thread.
 */
package app.chat;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Body of the processChat suspend block. It never suspends, so invokeSuspend runs the whole request in one
 * call and returns its result directly.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "info.belnolor.qwen.common.HT$processChat$2", f = "HT.kt", l = {}, m = "invokeSuspend")
public final class ProcessChatLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String model;
    // Each map should have "role" and "content" keys; a missing or null value is left out of the
    // sent message, since org.json's put with a null value removes the key.
    public final List<Map<String, String>> messages;
    public final boolean isPremium;
    public final int tokenUsage;

    // The argument order differs from the field order; create passes them back in this same order.
    public ProcessChatLambda(int tokenUsage, String model, List messages, kotlin.coroutines.Continuation continuation, boolean isPremium) {
        super(2, continuation);
        this.messages = messages;
        this.model = model;
        this.isPremium = isPremium;
        this.tokenUsage = tokenUsage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        List<Map<String, String>> messageList = this.messages;
        String modelName = this.model;
        boolean premium = this.isPremium;
        return new ProcessChatLambda(this.tokenUsage, modelName, messageList, continuation, premium);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        ProcessChatLambda lambda = (ProcessChatLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure, its exception is thrown here before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            List messages = this.messages;
            Log.d("HT", "Processing chat request with " + messages.size() + " messages");

            // Convert messages to JSON array
            JSONArray messagesArray = new JSONArray();
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                Map map = (Map) it.next();
                JSONObject messageObj = new JSONObject();
                messageObj.put("role", map.get("role"));
                messageObj.put("content", map.get("content"));
                messagesArray.put(messageObj);
            }

            String theme = AppState.deviceId;
            // An empty device id is overwritten before the payload reads it, so uuid is never sent
            // empty. The new value stays in AppState for later calls.
            if (theme.length() == 0) {
                AppState.deviceId = "unknown_uuid";
            }

            // connected takes precedence: the edition is "subscribed" when connected, else
            // "full_edition" when streaming, else "free_edition".
            String edition = AppState.connected ? "subscribed" :
                    AppState.streaming ? "full_edition" : "free_edition";

            // Create JSON payload
            JSONObject payload = new JSONObject();
            payload.put("package", "info.belnolor.qwen");
            payload.put("uuid", AppState.deviceId);
            payload.put("edition", edition);
            payload.put("order_id", AppState.language);
            payload.put("last_purchase_date", AppState.backgroundName);
            payload.put("model", this.model);
            payload.put("messages", messagesArray);
            payload.put("isPremium", this.isPremium);
            payload.put("tokenUsage", this.tokenUsage);
            payload.put("currentLanguage", AppState.contentLanguage);

            Log.d("HT", "Request payload: " + payload);

            // Create HTTP request with explicit timeout
            try {
                // Each call builds a new client with 30-second connect, read and write limits. A
                // stalled connect or read ends in SocketTimeoutException, which is handled below.
                okhttp3.OkHttpClient baseClient = new okhttp3.OkHttpClient();
                okhttp3.OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(30L, unit);
                clientBuilder.readTimeout(30L, unit);
                clientBuilder.writeTimeout(30L, unit);

                okhttp3.OkHttpClient client = clientBuilder.build();
                final String url = AppConfig.chatUrl;

                Log.d("HT", "Sending request to: " + url);

                // Build request
                Request.Builder request = new Request.Builder();
                request.url(url);
                request.method("POST", RequestBody.create(okhttp3.MediaType.get("application/json; charset=utf-8"), payload.toString()));
                request.addHeader("Content-Type", "application/json");
                request.addHeader("Accept", "application/json");

                // Execute request
                Call call = client.newCall(request.build());
                // execute blocks until the response headers arrive or a timeout or I/O error is
                // thrown.
                Response response = call.execute();

                Object result;
                try {
                    String bodyString;
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body and can do so only once, so the text is
                        // kept in bodyString for both the success and the error path.
                        bodyString = responseBody.string();
                    } else {
                        bodyString = null;
                    }
                    // A missing body becomes placeholder text. On a success status that text is
                    // not JSON, so parsing throws and the call ends as a failure.
                    if (bodyString == null) {
                        bodyString = "No response body";
                    }


                    if (response.isSuccessful()) {

                        Log.d("HT", "API response: " + bodyString);
                        // Anything that is not a JSON object, such as an array, throws
                        // JSONException, which the generic catch below turns into a failure.
                        JSONObject json = new JSONObject(bodyString);
                        result = boxResult(json);
                    } else {
                        // Sanitize error message and body
                        String errorMessage = response.message();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorMessage, "response.message()");
                        errorMessage = kotlin.text.StringsKt.replace(errorMessage, "https", "", false);
                        String clean = kotlin.text.StringsKt.replace(errorMessage, "api.example", "", false);

                        bodyString = kotlin.text.StringsKt.replace(bodyString, "https", "", false);
                        String cleanresponseBodyString = kotlin.text.StringsKt.replace(bodyString, "api.example", "", false);
                        Log.e("HT", "API error: " + response.code() + " - " + clean + ", Body: " + cleanresponseBodyString);
                        String errorDetails = clean + "\nDetails: " + cleanresponseBodyString;
                        // This IOException passes through the inner catch, which closes the
                        // response. It ends in the catch Exception below as a Result failure whose
                        // message starts with "Failed to Perform Operation:".
                        throw new IOException("Failed to Perform Operation: " + errorDetails);
                    }

                } catch (Throwable t) {
                    // Closes the response on any error, adding a failure to close as a suppressed
                    // exception, then rethrows.
                    kotlin.io.CloseableKt.closeFinally(response, t);
                    throw t;
                }
                kotlin.io.CloseableKt.closeFinally(response, null);
                return result;

            } catch (SocketTimeoutException e) {
                Log.e("HT", "Request timed out", e);
                String message = "TIMEOUT: It's taking too long for this operation to complete.";
                JSONObject timeout = new JSONObject();
                timeout.put("error", message);
                timeout.put("status", 408);
                return boxResult(timeout);

            } catch (Exception e) {
                Log.e("HT", "Exception during API call", e);
                Object failure = kotlin.ResultKt.createFailure(e);
                return boxResult(failure);

            }

        } catch (Throwable th) {
            // Reached for anything thrown outside the request block, such as an error while
            // building the payload, and for Errors the inner catches let through; they are
            // rethrown as they are.
            throw rethrow(th);
        }
    }

    // Boxes a value (or a Result.Failure) as a kotlin.Result. Result's own boxing method, box-impl,
    // is synthetic, so Java cannot name it and reaches it through reflection.
    private static Object boxResult(Object value) {
        try {
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, value);
        } catch (ReflectiveOperationException e) {
            // A reflection failure means box-impl could not be reached; it is reported as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    // Lets checked exceptions (such as JSON errors) reach the caller unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the compiler does not require a throws clause for checked
        // exceptions; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
