/*
 * Builds a screen around a WebView that loads a local HTML page with JavaScript enabled. onCreate
 * sets up the window before calling super, inflates the test layout by hand, and checks eight
 * views in a fixed order; the first one not found stops setup with a NullPointerException naming
 * it. When all are found, it builds an ActivityTestBinding from six arguments, installs the layout
 * and prepares the WebView. attachBaseContext wraps the context with ViewPump before onCreate
 * runs, so the inflation in onCreate uses the wrapped context.
 */
package info.belnolor.qwen.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;


import views.ViewFinder;

import databinding.ActivityTestBinding;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import utils.CollectionUtils;

import app.content2.BaseActivity;
import androidx.core.content.ContextCompat;

public final class TestActivity extends BaseActivity {

    /**
     * Set only once every required view is found. It stays null if onCreate throws, and any read
     * before onCreate completes sees null.
     */
    public ActivityTestBinding b;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Apply window settings before super.onCreate
        applyWindowSettings();

        // Set window background
        try {
            // Any exception while fetching or applying the drawable is printed, and creation
            // continues without this background.
            getWindow().getDecorView().setBackground(
                    ContextCompat.getDrawable(this, info.belnolor.qwen.R.drawable.bg)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

        // Inflate layout and bind views; the first missing view is reported by its ID
        View view = getLayoutInflater().inflate(info.belnolor.qwen.R.layout.test, null, false);
        // The cast runs before any view check, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // missingId moves to the next ID just before each lookup, so when a lookup returns null it
        // already names that view. For example, if headerTV is absent, missingId was set to
        // headerTV and control falls out of the nested ifs to the throw. bottomLayout,
        // contentCard, nextBtn and prevBtn are only checked, not kept.
        int missingId = info.belnolor.qwen.R.id.bottomLayout;
        if ((LinearLayout) ViewFinder.find(view, info.belnolor.qwen.R.id.bottomLayout) != null) {
            missingId = info.belnolor.qwen.R.id.contentCard;
            if ((SuperShapeLinearLayout) ViewFinder.find(view, info.belnolor.qwen.R.id.contentCard) != null) {
                missingId = info.belnolor.qwen.R.id.headerTV;
                SuperShapeTextView headerTV = (SuperShapeTextView) ViewFinder.find(view, info.belnolor.qwen.R.id.headerTV);
                if (headerTV != null) {
                    missingId = info.belnolor.qwen.R.id.menuImg;
                    ImageView menuImg = (ImageView) ViewFinder.find(view, info.belnolor.qwen.R.id.menuImg);
                    if (menuImg != null) {
                        missingId = info.belnolor.qwen.R.id.nextBtn;
                        if ((SuperShapeTextView) ViewFinder.find(view, info.belnolor.qwen.R.id.nextBtn) != null) {
                            missingId = info.belnolor.qwen.R.id.prevBtn;
                            if ((SuperShapeTextView) ViewFinder.find(view, info.belnolor.qwen.R.id.prevBtn) != null) {
                                missingId = info.belnolor.qwen.R.id.topCard;
                                SuperShapeLinearLayout topCard = (SuperShapeLinearLayout) ViewFinder.find(view,
                                        info.belnolor.qwen.R.id.topCard);
                                if (topCard != null) {
                                    missingId = info.belnolor.qwen.R.id.webView;
                                    WebView webView = (WebView) ViewFinder.find(view, info.belnolor.qwen.R.id.webView);
                                    if (webView != null) {
                                        b = new ActivityTestBinding(rootLayout, rootLayout, headerTV, menuImg, topCard, webView);
                                        setContentView(rootLayout);

                                        // Setup WebView
                                        b.webView.setBackgroundColor(0); // Transparent
                                        b.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // GPU rendering

                                        // Initial UI state
                                        b.headerTV.setText("..");
                                        // topCard starts hidden, and nothing in this class shows
                                        // it again.
                                        b.topCard.setVisibility(View.GONE);

                                        // Enabled before loadUrl so the page's scripts can run
                                        // from the first load.
                                        b.webView.getSettings().setJavaScriptEnabled(true); // Enable JS
                                        b.webView.loadUrl("file:///android_asset/public/index.html");
                                        // Returning here skips the throw below, which is reached
                                        // only when a lookup failed.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void attachBaseContext(@NonNull Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        CollectionUtils.handleBackPress(this);
    }
}
