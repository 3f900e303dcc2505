/*
 * Handles the HTTP reply to a chat request. On every path it removes the pending placeholder
 * message, posts one bot message, and launches PersistListCoroutine on the main dispatcher to save
 * the list. The bot message holds either the reply text or an error. A successful body is parsed
 * as JSON, and the text at choices[0].message.content is trimmed before display. A non-success
 * response becomes "Failed load response due to ..." and a network failure becomes "Connection
 * Error: ...". List changes go through runOnUiThread because these callbacks can arrive off the UI
 * thread.
 */
package app.ui.listeners;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ChatMessage;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;
import okhttp3.Call;
import info.belnolor.qwen.view.activities.AIActivity;

public final class ChatCallback implements Callback {
    
    public final AIActivity activity;
    public final ChatMessage pendingMessage;
    
    public ChatCallback(AIActivity activity, ChatMessage pendingMessage) {
        this.activity = activity;
        this.pendingMessage = pendingMessage;
    }
    
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        AIActivity activity = this.activity;
        ChatMessage pendingMessage = this.pendingMessage;
        // The list captured here is changed later inside a posted lambda, so the activity's
        // messages must already exist when a reply arrives.
        ArrayList arrayList = activity.messages;
        kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
        // The placeholder is removed on every outcome, on the UI thread, before the reply is
        // added there.
        activity.runOnUiThread(() -> {
            arrayList.remove(pendingMessage);
        });
        boolean successful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        if (successful) {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNull(responseBody);
                // string() reads the whole body into memory and consumes it, so it can only be
                // read once.
                String body = responseBody.string();
                // Expects {"choices":[{"message":{"content":"..."}}]}; a missing key or an empty
                // choices array throws JSONException, which the catch below turns into a bot error
                // message.
                String str = new JSONObject(body).getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "result");
                // Trim leading and trailing characters up to and including space
                int end = str.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isBlank = kotlin.jvm.internal.Intrinsics.compare(str.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                            continue;
                        }
                        start++;
                        continue;
                    }
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
                // An all-blank reply such as "   " leaves start at 3 and end at 2, so
                // subSequence(3, 3) yields an empty message rather than throwing.
                String text = str.subSequence(start, end + 1).toString();
                activity.runOnUiThread(new AddMessageRunnable(activity, text, "bot"));
                // The save is launched in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed first.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistListCoroutine(activity, null));
                // Returning here keeps the success path from falling through to anything below.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                // Only JSON errors are caught here, and the parser's message is shown to the user
                // as the bot reply.
                activity.runOnUiThread(new AddMessageRunnable(activity, "Failed load response due to " + e.getMessage(), "bot"));
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistListCoroutine(activity, null));
            }
        } else {
            // The error body, or the HTTP code when there is none.
            String result = responseBody != null ? responseBody.string() : String.valueOf(response.code());
            String text = "Failed load response due to " + result;
            activity.runOnUiThread(new AddMessageRunnable(activity, text, "bot"));
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistListCoroutine(activity, null));
        }
    }
    
    @Override
    public final void onFailure(Call call, IOException e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        
        AIActivity activity = this.activity;
        ChatMessage pendingMessage = this.pendingMessage;
        ArrayList arrayList = activity.messages;
        kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
        activity.runOnUiThread(() -> {
            arrayList.remove(pendingMessage);
        });
        
        String message = stringutil.StringConcat.a("Connection Error: ", e.getMessage());
        
        final String text = message;
        final String str = "bot";
        activity.runOnUiThread(new AddMessageRunnable(activity, text, str));
        
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PersistListCoroutine(activity, null));
    }
}
