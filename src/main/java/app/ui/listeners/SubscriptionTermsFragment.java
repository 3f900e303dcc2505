/*
 * Page of the subscription sheet that shows the subscription terms. onCreateView inflates the
 * terms layout without attaching it. onViewCreated then fills tvTerms with the subscription_terms
 * string resource.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.AppConfig;
import info.belnolor.qwen.R;

public final class SubscriptionTermsFragment extends androidx.fragment.app.Fragment {
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_subscription_terms, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…_terms, container, false)");
        return inflate;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        String englishStringFront = AppConfig.query;
        // If the layout has no tvTerms, findViewById returns null and the setText below throws
        // NullPointerException.
        TextView termsView = (TextView) view.findViewById(R.id.tvTerms);
        // The terms text comes from a string resource and has its common indent trimmed before display.
        String terms = getString(R.string.subscription_terms);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(terms, "getString(R.string.subscription_terms)");
        // trimIndent turns "    Line one\n    Line two" into "Line one\nLine two", and also drops
        // a blank first or last line.
        termsView.setText(kotlin.text.StringsKt.trimIndent(terms));
    }
}
