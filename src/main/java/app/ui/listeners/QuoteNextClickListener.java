package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import info.belnolor.qwen.view.activities.QuotesActivity;

/**
 * Replaces the shown text with a random entry of activity.quotes. The entries must be
 * CharSequence values.
 */
public final class QuoteNextClickListener implements View.OnClickListener{
    public final TextView textView;
    public final QuotesActivity activity;
    public QuoteNextClickListener(TextView textView, QuotesActivity activity){
        this.textView = textView;
        this.activity = activity;
     }
    @Override
    public void onClick(View view) {
        int i = QuotesActivity.startIndex;
        this.textView.setText(
                (CharSequence) kotlin.collections.CollectionsKt.random(activity.quotes, kotlin.random.Random.Default));

    }
}
