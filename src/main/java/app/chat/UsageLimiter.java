/*
 * Enforces a daily free quota of 10 messages and 20000 estimated tokens, stored as one UsageData
 * record under the Paper key "user_usage_data". loadUsage first calls resetIfNewDay, which
 * replaces the record with zeroed counts when its date differs from today's, so callers of
 * loadUsage see today's counts. getRemaining reports what is left, and consumeForUnpaidUser checks
 * and spends the quota, writing the record back.
 */
package app.chat;

import io.paperdb.Paper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class UsageLimiter {

    public static final class UsageData {
        public final String date;
        public int messagesSent;
        public int tokensConsumed;
        /**
         * Final and set at construction, so it keeps the record's creation time while the counts
         * change.
         */
        public final java.util.Date lastUpdated;

        public UsageData() {
            this(0);
        }

        /**
         * The argument is ignored; counts start at 0, and date is today in the device's default
         * time zone, formatted with Locale.US so the digits stay ASCII whatever the device locale.
         */
        public UsageData(int i) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormat.setTimeZone(TimeZone.getDefault());
            String dateString = dateFormat.format(new java.util.Date());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateString, "dateFormat.format(Date())");
            java.util.Date now = new java.util.Date();

            this.date = dateString;
            this.messagesSent = 0;
            this.tokensConsumed = 0;
            this.lastUpdated = now;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UsageData)) {
                return false;
            }
            UsageData usageData = (UsageData) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, usageData.date)) {
                return false;
            }
            if (this.messagesSent != usageData.messagesSent) {
                return false;
            }
            if (this.tokensConsumed != usageData.tokensConsumed) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.lastUpdated, usageData.lastUpdated);
        }

        @Override
        public final java.lang.String toString() {
            String str = this.date;
            int sent = this.messagesSent;
            int consumed = this.tokensConsumed;
            return "UsageData(date=" + str + ", messagesSent=" + sent + ", tokensConsumed=" + consumed + ", lastUpdated=" + this.lastUpdated + ")";
        }

        @Override
        public final int hashCode() {
            // Combines the same four fields that equals compares, so equal records hash alike.
            return this.lastUpdated.hashCode() + (((((this.date.hashCode() * 31) + this.messagesSent) * 31) + this.tokensConsumed) * 31);
        }
    }

    public static void resetIfNewDay() {
        // With no stored record, the default carries today's date, so nothing is written; the
        // first write happens in consumeForUnpaidUser.
        UsageData data = Paper.book().read("user_usage_data", new UsageData(0));
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        String currentDate = dateFormat.format(new java.util.Date());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentDate, "dateFormat.format(Date())");

        // Any date other than today resets the record, including an earlier one after a clock or
        // time zone change; the day ends at local midnight.
        if (data != null && !kotlin.jvm.internal.Intrinsics.areEqual(data.date, currentDate)) {
            Paper.book().write("user_usage_data", new UsageData(0));
        }
    }

    public static UsageData loadUsage() {
        resetIfNewDay();
        // The record is read again after the possible reset, so the caller gets the stored record
        // rather than the one from before the reset.
        UsageData data = Paper.book().read("user_usage_data", new UsageData(0));
        kotlin.jvm.internal.Intrinsics.checkNotNull(data);
        return data;
    }

    public static Map getRemaining() {
        // Connected users get Integer.MAX_VALUE for both counts, and the stored record is not
        // read.
        if (AppState.connected) {
            return kotlin.collections.MapsKt.mapOf(
                    new kotlin.Pair<>("messagesRemaining", Integer.MAX_VALUE),
                    new kotlin.Pair<>("tokensRemaining", Integer.MAX_VALUE)
            );
        }

        UsageData data = loadUsage();
        // Each count is clamped at 0: with 3 messages sent and 20500 tokens consumed, this gives 7
        // messages and 0 tokens.
        return kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair<>("messagesRemaining", java.lang.Math.max(0, 10 - data.messagesSent)),
                new kotlin.Pair<>("tokensRemaining", java.lang.Math.max(0, 20000 - data.tokensConsumed))
        );
    }

    /**
     * Spends one message of today's free quota on input: false, and nothing counted, once 10
     * messages were sent or 20000 tokens consumed today; else the message and its estimated
     * tokens are counted and stored, and true is returned. label names the quota in the log.
     */
    public static boolean consumeForUnpaidUser(CharSequence input, String label) {
        // Unlike getRemaining, this does not consult AppState.connected, so every call counts
        // against the quota.
        UsageData data = loadUsage();
        // The check runs before anything is added, so one message can push tokens past 20000: at
        // 19990, an 800-character input adds 200 for 20190, and the next call is refused.
        if (data.messagesSent >= 10 || data.tokensConsumed >= 20000) {
            android.util.Log.d("UsageLimiter", label + ": limit reached");
            return false;
        }
        data.messagesSent += 1;
        data.tokensConsumed += TokenCounter.estimateTokens(input.toString(), false);
        Paper.book().write("user_usage_data", data);
        return true;
    }
}
