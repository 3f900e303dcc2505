package com.colormoon.readmoretextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Stand-in for the ReadMoreOption text helper (served by no registry here): shows the first n
 * lines of a text followed by a "more" label; tapping it shows the whole text
 * with a "less" label that collapses it again.
 */
public class ReadMoreOption {
    public static final int TYPE_LINE = 1;

    private final int textLength;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;
    private final boolean labelUnderLine;
    private final boolean expandAnimation;

    private ReadMoreOption(Builder b) {
        textLength = b.textLength;
        moreLabel = b.moreLabel;
        lessLabel = b.lessLabel;
        moreLabelColor = b.moreLabelColor;
        lessLabelColor = b.lessLabelColor;
        labelUnderLine = b.labelUnderLine;
        expandAnimation = b.expandAnimation;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        if (text == null) text = "";
        final CharSequence full = text;
        textView.setText(full);
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null || layout.getLineCount() <= textLength) return;
            int end = layout.getLineEnd(textLength - 1);
            collapse(textView, full, Math.max(0, end - moreLabel.length() - 4));
        });
    }

    private void collapse(TextView textView, CharSequence full, int cut) {
        SpannableStringBuilder s = new SpannableStringBuilder(full.subSequence(0, Math.min(cut, full.length())));
        s.append("... ");
        appendLabel(s, moreLabel, moreLabelColor, () -> expand(textView, full));
        show(textView, s);
    }

    private void expand(TextView textView, CharSequence full) {
        SpannableStringBuilder s = new SpannableStringBuilder(full);
        s.append(' ');
        appendLabel(s, lessLabel, lessLabelColor, () -> addReadMoreTo(textView, full));
        show(textView, s);
    }

    private void appendLabel(SpannableStringBuilder s, String label, int color, Runnable onClick) {
        int start = s.length();
        s.append(label);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(labelUnderLine);
                ds.setColor(color);
            }
        }, start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void show(TextView textView, CharSequence text) {
        if (expandAnimation && textView.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private int textLength = 100;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor = 0xFF1565C0;
        private int lessLabelColor = 0xFF1565C0;
        private boolean labelUnderLine;
        private boolean expandAnimation;

        public Builder(Context context) {
        }

        /** Only TYPE_LINE is kept: the text is cut after {@code length} lines. */
        public Builder textLength(int length, int textLengthType) {
            this.textLength = length;
            return this;
        }

        public Builder moreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder lessLabel(String lessLabel) {
            this.lessLabel = lessLabel;
            return this;
        }

        public Builder moreLabelColor(int moreLabelColor) {
            this.moreLabelColor = moreLabelColor;
            return this;
        }

        public Builder lessLabelColor(int lessLabelColor) {
            this.lessLabelColor = lessLabelColor;
            return this;
        }

        public Builder labelUnderLine(boolean labelUnderLine) {
            this.labelUnderLine = labelUnderLine;
            return this;
        }

        public Builder expandAnimation(boolean expandAnimation) {
            this.expandAnimation = expandAnimation;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
