/*
 * Fragment that inflates the subscription FAQ layout and fills its tvFaq view with the localized
 * FAQ text.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.AppConfig;
import info.belnolor.qwen.R;

public final class SubscriptionFaqFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached; onViewCreated then receives it and looks up tvFaq
        // inside it.
        View inflate = inflater.inflate(R.layout.fragment_subscription_faq, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String query = AppConfig.query;
        TextView tvFaq = (TextView) view.findViewById(R.id.tvFaq);
        // getString needs the fragment to be attached to a context, which is the case during
        // onViewCreated.
        String string = getString(R.string.subscription_faq);

        // The FAQ string has its common indent trimmed before display.
        tvFaq.setText(kotlin.text.StringsKt.trimIndent(string));
    }
}
