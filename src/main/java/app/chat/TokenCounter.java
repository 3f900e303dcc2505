/*
 * Estimates token counts from character length instead of real tokenizing. estimateTokens gives
 * one token per 4 characters, or per 1.5 when dense, and every message adds a fixed 6.
 * buildUsageStats applies these to a ChatThread, splits the sum by author and compares it with the
 * model's limit from MODEL_CONTEXT_LIMITS. trimToContextLimit uses estimateMessagesTokens to drop
 * the oldest history entries until the estimate fits.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.AiMessage;
import models.ChatThread;

public final class TokenCounter {

    /**
     * Context sizes by model id. Any model not listed falls back to 16000 in both methods below.
     * The ids are those the chat screen's model picker offers.
     */
    public static final Map<String, Integer> MODEL_CONTEXT_LIMITS = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("qwen/qwen3-8b:free", 16000), new kotlin.Pair<>("qwen/qwen3-14b:free", 16000), new kotlin.Pair<>("qwen/qwen3-30b-a3b", 32000), new kotlin.Pair<>("qwen/qwen3-235b-a22b", 64000));

    /**
     * Each entry must be a Map. A missing or null "content" counts as empty but still adds the
     * 6-token overhead; a non-String content throws ClassCastException.
     */
    public static int estimateMessagesTokens(List messages, boolean dense) {
        Iterator it = messages.iterator();
        int totalTokens = 0;
        while (it.hasNext()) {
            String str = (String) ((Map) it.next()).get("content");
            if (str == null) {
                str = "";
            }
            totalTokens += estimateTokens(str, dense) + 6;
        }
        return totalTokens;
    }

    public static int estimateTokens(String text, boolean dense) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        // Empty text costs 0, while any non-empty text costs at least 1.
        if (text.length() == 0) {
            return 0;
        }
        double charsPerToken = dense ? 1.5d : 4.0d;
        // Division rounds up: "hello world" has 11 characters, so 11 / 4 = 2.75 gives 3 tokens,
        // and dense 11 / 1.5 ≈ 7.33 gives 8.
        return java.lang.Math.max(1, (int) java.lang.Math.ceil(((double) text.length()) / charsPerToken));
    }

    public static Map buildUsageStats(ChatThread thread) {
        List<AiMessage> messages = thread.messages;
        int totalTokens = 0;
        Iterator<AiMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            AiMessage message = iterator.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            // content must not be null, or the null check in estimateTokens throws.
            totalTokens += estimateTokens(message.content, false) + 6;
        }
        ArrayList userMessages = new ArrayList();
        Iterator<AiMessage> iterator2 = messages.iterator();
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            // Messages whose author id is neither "1" nor "2" count in totalTokens but in neither
            // share, so totalTokens can exceed userTokens plus assistantTokens.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((AiMessage) next).author.id, "1")) {
                userMessages.add(next);
            }
        }
        ArrayList assistantMessages = new ArrayList();
        Iterator<AiMessage> iterator3 = messages.iterator();
        while (iterator3.hasNext()) {
            Object next = iterator3.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((AiMessage) next).author.id, "2")) {
                assistantMessages.add(next);
            }
        }

        int userTokens = 0;
        Iterator<AiMessage> iterator4 = userMessages.iterator();
        while (iterator4.hasNext()) {
            AiMessage message = iterator4.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            userTokens += estimateTokens(message.content, false) + 6;
        }

        int assistantTokens = 0;
        Iterator<AiMessage> iterator5 = assistantMessages.iterator();
        while (iterator5.hasNext()) {
            AiMessage message = iterator5.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            assistantTokens += estimateTokens(message.content, false) + 6;
        }

        Integer contextLimitTmp = MODEL_CONTEXT_LIMITS.get(thread.model);
        int contextLimit = (contextLimitTmp != null) ? contextLimitTmp : 16000;
        int messageCount = messages.size();

        // percentUsed is a float share of the limit: 8000 tokens of 16000 gives 50.0.
        // exceededLimit is true only when the total is strictly above the limit.
        return kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair<>("totalTokens", totalTokens),
                new kotlin.Pair<>("userTokens", userTokens),
                new kotlin.Pair<>("assistantTokens", assistantTokens),
                new kotlin.Pair<>("messageCount", messageCount),
                new kotlin.Pair<>("contextLimit", contextLimit),
                new kotlin.Pair<>("percentUsed", Float.valueOf(((float) totalTokens / contextLimit) * 100.0f)),
                new kotlin.Pair<>("exceededLimit", totalTokens > contextLimit)
        );
    }

    public static List trimToContextLimit(ChatThread thread) {
        String model = thread.model;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        Integer contextLimitTmp = MODEL_CONTEXT_LIMITS.get(model);
        int contextLimit = (contextLimitTmp != null) ? contextLimitTmp : 16000;
        // This is a new mutable list, so removals here leave the thread's own history untouched.
        ArrayList trimmedMessages = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) thread.messageHistory());
        List trimmed = trimmedMessages;

        // Trimming starts only when the estimate exceeds the limit; an estimate equal to the limit
        // is kept.
        if (estimateMessagesTokens(trimmed, false) > contextLimit) {
            while (true) {
                if (trimmedMessages.size() > 2) {
                    // Removes the oldest entry and re-estimates the whole list each time until it
                    // fits.
                    trimmedMessages.remove(0);
                    if (estimateMessagesTokens(trimmed, false) <= contextLimit) break;
                } else if (trimmedMessages.size() <= 2) {
                    return kotlin.collections.CollectionsKt.listOf(new Map[]{kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("role", "system"), new kotlin.Pair<>("content", "Previous conversation was too long and has been summarized.")), (Map) kotlin.collections.CollectionsKt.last(trimmedMessages)});
                } else {
                    return null;
                }
            }
        }
        return trimmed;
    }
}
