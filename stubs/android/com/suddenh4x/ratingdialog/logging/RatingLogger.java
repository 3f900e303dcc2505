package com.suddenh4x.ratingdialog.logging;

import android.util.Log;

/** Stand-in for AwesomeAppRating's logger (served by no registry here). */
public final class RatingLogger {
    public static final RatingLogger INSTANCE = new RatingLogger();
    private static final String TAG = "awesome_app_rating";

    private RatingLogger() {
    }

    public void info(String message) {
        Log.i(TAG, message);
    }
}
