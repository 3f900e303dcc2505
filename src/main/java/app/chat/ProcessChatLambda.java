package app.chat;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import md.b0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import td.a0_2;
import td.c0_2;
import td.w_2;
import td.x_2;
import td.z_2;

/**
 * Body of the processChat suspend block. It never suspends, so m runs the whole request in one
 * call and returns its result directly.
 */
@vc.e_2(c = "info.belnolor.qwen.common.HT$processChat$2", f = "HT.kt", l = {}, m = "invokeSuspend")
public final class ProcessChatLambda extends vc.i_2 implements cd.p_2 {
    public final String model;
    public final List<Map<String, String>> messages;
    public final boolean isPremium;
    public final int tokenUsage;

    public ProcessChatLambda(int tokenUsage, String model, List messages, tc.d_2 continuation, boolean isPremium) {
        super(continuation);
        this.messages = messages;
        this.model = model;
        this.isPremium = isPremium;
        this.tokenUsage = tokenUsage;
    }

    // Builds a new instance bound to the given continuation. The value argument is ignored, and
    // all four captured fields carry over.
    @Override
    public final tc.d_2 a(Object value, tc.d_2 continuation) {
        List<Map<String, String>> messageList = this.messages;
        String modelName = this.model;
        boolean premium = this.isPremium;
        return new ProcessChatLambda(this.tokenUsage, modelName, messageList, continuation, premium);
    }

    // Entry point: builds a bound instance and runs it with the unit value.
    @Override
    public final Object h(Object scope, Object continuation) {
        ProcessChatLambda lambda = (ProcessChatLambda) a((b0_2) scope, (tc.d_2) continuation);
        rc.m_2 unit = rc.m_2.a;
        return lambda.m(unit);
    }

    @Override
    public final Object m(Object obj) {
        uc.a_2 coroutineSingletons = uc.a_2.COROUTINE_SUSPENDED;
        rc.h_2.b(obj);
        try {
            List messages = this.messages;
            Log.d("HT", "Processing chat request with " + messages.size() + " messages");

            // Convert messages to JSON array
            JSONArray messagesArray = new JSONArray();
            // Only the role and content keys are copied. Any other keys are dropped. With
            // org.json, putting a null value removes the key, so a missing role or content is left
            // out.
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

            // connected takes priority over streaming. When neither is set, the edition is
            // free_edition.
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
            payload.put("currentLanguage", AppState.pendingText);

            Log.d("HT", "Request payload: " + payload);

            // Create HTTP request with explicit timeout
            try {
                td.u_2 baseClient = new td.u_2();
                td.u_2.b_2 clientBuilder = new td.u_2.b_2(baseClient);
                TimeUnit unit = TimeUnit.SECONDS;
                // All three builder timeouts are 30 seconds. When one expires, it surfaces as the
                // SocketTimeoutException handled below.
                clientBuilder.v = ud.c_2.d(30L, unit);
                clientBuilder.w = ud.c_2.d(30L, unit);
                clientBuilder.x = ud.c_2.d(30L, unit);

                td.u_2 client = new td.u_2(clientBuilder);
                final String url = AppConfig.chatUrl;

                Log.d("HT", "Sending request to: " + url);

                // Build request
                x_2.a_2 request = new x_2.a_2();
                request.e(url);
                request.c("POST", z_2.a(td.t_2.b("application/json; charset=utf-8"), payload.toString()));
                request.b("Content-Type", "application/json");
                request.b("Accept", "application/json");

                // Execute request
                w_2 call = w_2.d(client, request.a(), false);
                a0_2 response = call.b();

                Object result;
                try {
                    String bodyString;
                    c0_2 responseBody = response.l;
                    if (responseBody != null) {
                        bodyString = responseBody.m();
                    } else {
                        bodyString = null;
                    }
                    // A missing body becomes placeholder text. On the success path that text fails
                    // JSON parsing and comes back as a failure result.
                    if (bodyString == null) {
                        bodyString = "No response body";
                    }


                    // If the body is not a JSON object, a JSONException is thrown here. The
                    // generic handler below returns it as a failure.
                    if (response.i()) {

                        Log.d("HT", "API response: " + bodyString);
                        JSONObject json = new JSONObject(bodyString);
                        result = new rc.g_2<>(json);
                    } else {
                        // Sanitize error message and body
                        String errorMessage = response.i;
                        dd.j_2.e(errorMessage, "response.message()");
                        errorMessage = ld.g_2.C(errorMessage, "https", "");
                        String clean = ld.g_2.C(errorMessage, "api.example", "");

                        bodyString = ld.g_2.C(bodyString, "https", "");
                        String cleanresponseBodyString = ld.g_2.C(bodyString, "api.example", "");
                        Log.e("HT", "API error: " + response.h + " - " + clean + ", Body: " + cleanresponseBodyString);
                        String errorModule = clean + "\nDetails: " + cleanresponseBodyString;
                        // The error is thrown rather than returned, so the handler below runs on
                        // it. The handler then turns it into a failure result.
                        throw new IOException("Failed to Perform Operation: " + errorModule);
                    }

                } catch (Throwable t) {
                    // Runs with the pending error on every failure, and with null on success,
                    // before the result leaves.
                    a1.h_2.a(response, t);
                    throw t;
                }
                a1.h_2.a(response, null);
                return result;

            } catch (SocketTimeoutException e) {
                Log.e("HT", "Request timed out", e);
                String message = "TIMEOUT: It's taking too long for this operation to complete.";
                JSONObject timeout = new JSONObject();
                timeout.put("error", message);
                timeout.put("status", 408);
                return new rc.g_2<>(timeout);

            } catch (Exception e) {
                Log.e("HT", "Exception during API call", e);
                rc.g_2.a_2 failure = rc.h_2.a(e);
                return new rc.g_2<>(failure);

            }

        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Lets checked exceptions (such as JSON errors) reach the caller unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
