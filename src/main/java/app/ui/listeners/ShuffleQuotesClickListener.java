/*
 * On click, shuffles the quote list in place and shows it again on the quote screen.
 */
package app.ui.listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.QuoteActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class ShuffleQuotesClickListener implements View.OnClickListener {
    public final ArrayList quotes;

    public final QuoteActivity activity;

    public ShuffleQuotesClickListener(ArrayList arrayList, QuoteActivity quoteActivity) {
        this.quotes = arrayList;
        this.activity = quoteActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.quotes;
        QuoteActivity quoteActivity = this.activity;
        // The shuffle reorders the list object held here, so the order changes for any other
        // holder of the same list.
        Collections.shuffle(arrayList);
        quoteActivity.showQuotes(arrayList);
    }
}
