package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.AppConfig;
import info.belnolor.qwen.R;

/**
 * Shows the subscription cost from AppConfig.query.
 */
public final class SubscriptionTermsFragment2 extends f1.o_2 {
    @Override
    public View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_subscription_terms, viewGroup, false);
        return inflate;
    }

    @Override
    public void M(View view, Bundle savedInstanceState) {
        TextView tvTerms = (TextView) view.findViewById(R.id.tvTerms);
        String query = AppConfig.query;
        String query2 = AppConfig.query;
        // An empty query means the cost is unknown, so the fetch-failure message is shown instead
        // of a value.
        if (query2.length() == 0) {
            query2 = q(R.string.we_have_not_been_able_to_fetch_the_cost);
        } else {
            String string = q(R.string.the_cost_is);
            // Produces "<label>: <query>".
            query2 = kotlin.text.StringsKt.trimIndent(string) + ": " + query2;
        }

        tvTerms.setText(query2);
    }
}
