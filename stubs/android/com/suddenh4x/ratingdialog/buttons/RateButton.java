package com.suddenh4x.ratingdialog.buttons;

import android.content.DialogInterface;

/** Stand-in for AwesomeAppRating's dialog button (served by no registry here): a label and what a tap does. */
public class RateButton {
    private final CharSequence text;
    private final DialogInterface.OnClickListener onClickListener;

    public RateButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public CharSequence getText() {
        return text;
    }

    public DialogInterface.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
