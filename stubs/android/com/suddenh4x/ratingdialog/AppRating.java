package com.suddenh4x.ratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.suddenh4x.ratingdialog.buttons.RateButton;
import com.suddenh4x.ratingdialog.logging.RatingLogger;
import com.suddenh4x.ratingdialog.preferences.MailSettings;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;
import com.suddenh4x.ratingdialog.utils.FeedbackUtils;

/**
 * Stand-in for AwesomeAppRating (com.suddenh4x.ratingdialog; served by no registry here). The
 * builder shows a star rating dialog now (showNow) or once the launch conditions are met
 * (showIfMeetsConditions, which also counts the launch). A rating at or above the threshold opens
 * the store page, a lower one the feedback mail. "Later" starts the conditions again (with the
 * show-again numbers), "Never" stops the dialog for good. Counts live in SharedPreferences.
 */
public final class AppRating {
    static final String PREFS = "awesome_app_rating";
    static final String LAUNCH_TIMES = "launch_times";
    static final String FIRST_LAUNCH = "first_launch_time";
    static final String REMIND_LATER_TIME = "remind_later_time";
    static final String REMIND_LATER_COUNT = "remind_later_count";
    static final String NEVER = "never_show_again";

    private AppRating() {
    }

    public static final class Builder {
        private final AppCompatActivity activity;
        private int titleTextResId;
        private int messageTextResId;
        private RatingThreshold ratingThreshold = RatingThreshold.THREE;
        private int minimumLaunchTimes = 5;
        private int minimumDays = 3;
        private int minimumLaunchTimesToShowAgain = 5;
        private int minimumDaysToShowAgain = 14;
        private boolean showOnlyFullStars;
        private boolean cancelable = true;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setTitleTextResId(int titleTextResId) {
            this.titleTextResId = titleTextResId;
            return this;
        }

        public Builder setMessageTextResId(int messageTextResId) {
            this.messageTextResId = messageTextResId;
            return this;
        }

        public Builder setRatingThreshold(RatingThreshold ratingThreshold) {
            this.ratingThreshold = ratingThreshold;
            return this;
        }

        public Builder setMinimumLaunchTimes(int launchTimes) {
            this.minimumLaunchTimes = launchTimes;
            return this;
        }

        public Builder setMinimumDays(int days) {
            this.minimumDays = days;
            return this;
        }

        public Builder setMinimumLaunchTimesToShowAgain(int launchTimes) {
            this.minimumLaunchTimesToShowAgain = launchTimes;
            return this;
        }

        public Builder setMinimumDaysToShowAgain(int days) {
            this.minimumDaysToShowAgain = days;
            return this;
        }

        public Builder setShowOnlyFullStars(boolean showOnlyFullStars) {
            this.showOnlyFullStars = showOnlyFullStars;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Counts this launch; shows the dialog when the conditions are met. Returns whether it showed. */
        public boolean showIfMeetsConditions() {
            SharedPreferences prefs = prefs();
            long now = System.currentTimeMillis();
            if (!prefs.contains(FIRST_LAUNCH)) prefs.edit().putLong(FIRST_LAUNCH, now).apply();
            int launches = prefs.getInt(LAUNCH_TIMES, 0) + 1;
            prefs.edit().putInt(LAUNCH_TIMES, launches).apply();
            if (prefs.getBoolean(NEVER, false)) {
                RatingLogger.INSTANCE.info("not shown: never show again was chosen");
                return false;
            }
            boolean later = prefs.contains(REMIND_LATER_TIME);
            long since = later ? prefs.getLong(REMIND_LATER_TIME, now) : prefs.getLong(FIRST_LAUNCH, now);
            long days = (now - since) / 86_400_000L;
            int neededLaunches = later ? minimumLaunchTimesToShowAgain : minimumLaunchTimes;
            int neededDays = later ? minimumDaysToShowAgain : minimumDays;
            if (launches < neededLaunches || days < neededDays) {
                RatingLogger.INSTANCE.info("not shown: " + launches + "/" + neededLaunches + " launches, " + days + "/" + neededDays + " days");
                return false;
            }
            showNow();
            return true;
        }

        public void showNow() {
            RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(showOnlyFullStars ? 1f : 0.5f);
            LinearLayout box = new LinearLayout(activity);
            box.setPadding(0, 24, 0, 0);
            box.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            RateButton rate = new RateButton("Rate", (d, w) -> onRated(stars.getRating()));
            RateButton later = new RateButton("Later", (d, w) -> onLater());
            RateButton never = new RateButton("Never", (d, w) -> onNever());
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle(titleTextResId != 0 ? activity.getString(titleTextResId) : activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                    .setView(box)
                    .setCancelable(cancelable)
                    .setPositiveButton(rate.getText(), rate.getOnClickListener())
                    .setNeutralButton(later.getText(), later.getOnClickListener())
                    .setNegativeButton(never.getText(), never.getOnClickListener());
            if (messageTextResId != 0) dialog.setMessage(messageTextResId);
            dialog.show();
        }

        private void onRated(float rating) {
            prefs().edit().putBoolean(NEVER, true).apply();
            if (rating >= ratingThreshold.getStars()) {
                RatingLogger.INSTANCE.info("rated " + rating + ": opening the store page");
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
            } else {
                RatingLogger.INSTANCE.info("rated " + rating + ": opening the feedback mail");
                CharSequence app = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
                FeedbackUtils.openMailFeedback(activity, new MailSettings(app + " feedback", "Rating: " + rating + " / 5"));
            }
        }

        private void onLater() {
            SharedPreferences prefs = prefs();
            prefs.edit().putLong(REMIND_LATER_TIME, System.currentTimeMillis()).putInt(LAUNCH_TIMES, 0)
                    .putInt(REMIND_LATER_COUNT, prefs.getInt(REMIND_LATER_COUNT, 0) + 1).apply();
            RatingLogger.INSTANCE.info("rate later");
        }

        private void onNever() {
            prefs().edit().putBoolean(NEVER, true).apply();
            RatingLogger.INSTANCE.info("never show again");
        }

        private SharedPreferences prefs() {
            return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
