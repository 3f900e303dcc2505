/*
 * Fragment that shows the subscription cost held in AppConfig.query in the tvTerms view, or a
 * fallback message when no cost has been fetched.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.AppConfig;
import info.belnolor.qwen.R;

public final class SubscriptionCostFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_subscription_terms, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvTerms = (TextView) view.findViewById(R.id.tvTerms);
        String query = AppConfig.query;
        String query2 = AppConfig.query;
        // An empty value shows the fallback; otherwise the trimmed label, a colon and the value
        // are shown, so 4.99 appears after the label as ": 4.99".
        if (query2.length() == 0) {
            query2 = getString(R.string.we_have_not_been_able_to_fetch_the_cost);
        } else {
            String string = getString(R.string.the_cost_is);
            query2 = kotlin.text.StringsKt.trimIndent(string) + ": " + query2;
        }

        tvTerms.setText(query2);
    }
}
