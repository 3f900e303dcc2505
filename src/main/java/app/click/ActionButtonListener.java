package app.click;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.TokenCounter;
import app.chat.UsageLimiter;
import app.data.ChatMessage;
import app.ui.listeners.ChatCallback;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.DismissButtonListener;
import app.ui.listeners.ThreadActionDialogListener;
import billing.BillingClient;
import databinding.generated.AIBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AIActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.UpgradeAdBlockerActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import io.paperdb.Paper;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One click listener for several of the app's buttons; the int picks the case. Case 1:
 * AIActivity's send button; case 5: SettingsActivity's clear offline data; case 6:
 * UpgradeActivity's subscribe button; case 7: UpgradeAdBlockerActivity's buy button.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionButtonListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1:
                sendChatMessage((AIActivity) target);
                return;
            case 5:
                clearOfflineData((SettingsActivity) target);
                return;
            case 6:
                subscribe((UpgradeActivity) target);
                return;
            case 7:
                buyAdsFree((UpgradeAdBlockerActivity) target);
                return;
            default:
                return;
        }
    }

    /**
     * Subscribes to "monthly", or, when subscribed, opens the store's page that manages (cancels)
     * the subscription. While billing is not connected it warns first, as the buy button does:
     * try anyway, write to us, or close.
     */
    private static void subscribe(UpgradeActivity activity) {
        activity.binding.subscribeButton.setTypeface(null, Typeface.ITALIC);
        if (AppState.connected) {
            BillingClient client = activity.billingClient;
            if (client != null) {
                client.unsubscribe(activity, "monthly");
            }
        } else if (!activity.updatesEnabled) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.whoops)
                    .setMessage(R.string.isbillingconnected_msg)
                    .setPositiveButton(R.string.just_try, new DialogClickListener(activity, 1))
                    .setNeutralButton(R.string.contact_us_header, new ThreadActionDialogListener(activity, 1))
                    .setNegativeButton(R.string.close, new DismissButtonListener(2))
                    .show();
        } else {
            activity.startSubscription();
        }
    }

    /** Buys "ads_blocked"; once ads are off the button reads "go back" and closes the screen. */
    private static void buyAdsFree(UpgradeAdBlockerActivity activity) {
        if (AppState.signedIn || new AppPreferences(activity).getAdsBlocked()) {
            activity.finish();
            return;
        }
        BillingClient client = activity.fullEditionHandle;
        if (client != null) {
            BillingClient.launchPurchase(client, activity, "ads_blocked");
        }
    }

    /**
     * Deletes the content lists cached in Paper (the lists under their URLs, their dates and the
     * day's video pages), keeping the chats, the chat usage and the notes, then says so.
     */
    private static void clearOfflineData(SettingsActivity activity) {
        SuperShapeTextView row = activity.binding.clearOfflineData;
        row.setTypeface(row.getTypeface(), Typeface.ITALIC);
        for (String key : Paper.book().getAllKeys()) {
            if (!key.startsWith("chat_thread_") && !key.equals("all_chat_thread_ids")
                    && !key.equals("user_usage_data") && !key.equals("notes")) {
                Paper.book().delete(key);
            }
        }
        activity.showMessageDialog("SUCCESS", "BACK", activity.getString(R.string.success),
                activity.getString(R.string.cache_cleared_successfully), activity.getString(R.string.ok), "",
                AppState.transitionKey, R.drawable.ok_thumbs_128);
    }

    /**
     * Sends the typed text to the chat API. Blank input is ignored. Users without a subscription
     * spend the daily quota, and past it get the upgrade prompt instead. The message and a
     * placeholder reply join the slot's list; ChatCallback replaces the placeholder with the
     * answer (or the error) and saves the list.
     */
    private static void sendChatMessage(AIActivity activity) {
        AIBinding binding = activity.binding;
        String text = binding.messageEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (!AppState.connected
                && !UsageLimiter.consumeForUnpaidUser(text, activity.getString(R.string.daily_chat_capacity))) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.daily_limit_reached)
                    .setMessage(R.string.you_have_reached_your_daily_chat_limit_upgrade_to_continue)
                    .setPositiveButton(R.string.upgrade_now, new DialogClickListener(activity, 0))
                    .setNegativeButton(R.string.close, new DialogDismissListener(0))
                    .show();
            return;
        }

        ArrayList<ChatMessage> messages = activity.messages;
        messages.add(new ChatMessage(text, "me"));
        List<Map<String, String>> history = new ArrayList<>();
        for (ChatMessage message : messages) {
            Map<String, String> map = new HashMap<>();
            map.put("role", "me".equals(message.getSender()) ? "user" : "assistant");
            map.put("content", message.getText());
            history.add(map);
        }
        ChatMessage pending = new ChatMessage("…", "bot");
        messages.add(pending);
        activity.chatAdapter.notifyItemRangeInserted(messages.size() - 2, 2);
        binding.recyclerView.scrollToPosition(messages.size() - 1);
        binding.messageEditText.setText("");

        Request request = new Request.Builder()
                .url(AppConfig.chatUrl)
                .post(RequestBody.create(buildPayload(activity, history).toString(), AIActivity.MEDIA_TYPE_JSON))
                .build();
        activity.client.newCall(request).enqueue(new ChatCallback(activity, pending));
    }

    /** The chat API's request body, as ProcessChatLambda builds it, for the slot's assistant. */
    private static JSONObject buildPayload(AIActivity activity, List<Map<String, String>> history) {
        try {
            JSONArray messagesArray = new JSONArray();
            for (Map<String, String> map : history) {
                messagesArray.put(new JSONObject().put("role", map.get("role")).put("content", map.get("content")));
            }
            if (AppState.deviceId.length() == 0) {
                AppState.deviceId = "unknown_uuid";
            }
            String edition = AppState.connected ? "subscribed" : AppState.streaming ? "full_edition" : "free_edition";
            return new JSONObject()
                    .put("package", "info.belnolor.qwen")
                    .put("uuid", AppState.deviceId)
                    .put("edition", edition)
                    .put("order_id", AppState.language)
                    .put("last_purchase_date", AppState.backgroundName)
                    .put("model", AppConfig.userInitials.get(activity.currentModelPosition))
                    .put("messages", messagesArray)
                    .put("isPremium", AppState.connected)
                    .put("tokenUsage", TokenCounter.estimateMessagesTokens(history, false))
                    .put("currentLanguage", AppState.contentLanguage);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
