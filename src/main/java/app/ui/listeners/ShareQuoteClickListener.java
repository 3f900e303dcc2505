/*
 * Shares the quote currently shown in textView as plain text, with a store-link sentence appended,
 * through a system share chooser titled with the share string.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.QuotesActivity;

public final class ShareQuoteClickListener implements View.OnClickListener {
    public final QuotesActivity activity;
    public final TextView textView;
    public ShareQuoteClickListener(TextView textView, QuotesActivity activity){
        this.activity = activity;
        this.textView = textView;
    }
    @Override
    public void onClick(View view) {
        int i = QuotesActivity.startIndex;
        Context context = this.activity;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        // The concatenation converts the shown CharSequence to a String, so any styling is dropped
        // and only plain text is sent.
        intent.putExtra(Intent.EXTRA_TEXT, (this.textView.getText()+
                        ". View more from this app: https://play.google.com/store/apps/details?id=com.example.lfm"
                ));
        intent.setType("text/plain");
        // createChooser shows the app picker every time instead of using a remembered default.
        context.startActivity(Intent.createChooser(intent,
                context.getString(R.string.share)));
    }
}
