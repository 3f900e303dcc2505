/*
 * Upgrade screen that lists four purchase options in a RecyclerView and reacts to billing events
 * for removing ads. onCreate themes the window, inflates the layout, builds a QuoteAdapter with
 * UpgradeTagGetter as its index function, and registers itself with the "full_edition" billing
 * client; onDestroy unregisters it. onResume shows the upgrade button only when the user is
 * neither signed in nor ad-free. The purchase and restore callbacks write the ad-blocked flag to
 * AppPreferences and set the shared AppState.signedIn flag.
 */
package info.belnolor.qwen.view.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.AdapterBuilder;
import adapter.QuoteAdapter;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.click.ActionButtonListener;
import app.content2.BaseActivity;
import app.ui.listeners.EmptyBindingAction;
import app.ui.listeners.UpgradeModelInflater;

import databinding.generated.UpgradeBinding;

import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import factory.AdapterFactory;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import info.belnolor.qwen.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import billing.BillingClient;
import billing.PriceInfo;
import billing.PurchaseInfo;
import billing.PurchaseListener;

import java.util.List;
import java.util.Map;

public final class UpgradeAdBlockerActivity extends BaseActivity implements PurchaseListener {

    public static final int INITIAL_INDEX = 0;
    public UpgradeBinding b;
    /**
     * Obtained in onCreate and null until then, which is why onDestroy checks it before removing
     * the listener.
     */
    public BillingClient fullEditionHandle;
    /**
     * Palette read from R.array.common_colors in onCreate; UpgradeItemBinder picks row colors from
     * it, so it must be loaded before rows bind.
     */
    public int[] mColors;

    @Override
    public final void onResume() {
        super.onResume();
        String themeName = AppState.backgroundPath;
        // The background is re-applied on each resume from the current AppState.backgroundPath.
        applyBackground(b.bg, themeName);

        // The prompt shows only when the user is not signed in and ads are not yet blocked; if
        // either flag is set, control falls through to hide the button and show the app name.
        if (!AppState.signedIn) {
            AppPreferences preferences = new AppPreferences(this);
            if (!preferences.getAdsBlocked()) {
                b.headerText.setText(getString(R.string.disable_ads_forever));
                b.upgradeButton.setText(getString(R.string.disable_ads_now));
                b.upgradeButton.setVisibility(View.VISIBLE);
                // The early return keeps the button visible; the lines below handle only the
                // signed-in or ad-free state.
                return;
            }
        }

        b.upgradeButton.setVisibility(View.GONE);
        b.headerText.setText(getString(R.string.app_name));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fullEditionHandle != null) fullEditionHandle.removePurchaseListener(this);
    }

    @Override
    public final void onProductPurchased(PurchaseInfo details) {
        // Only the "ads_blocked" product is handled here and every other SKU is ignored; areEqual
        // is null-safe, so a null sku just fails the check.
        if (Intrinsics.areEqual(details.sku, "ads_blocked")) {
            new AppPreferences(this).setAdsBlocked(true);
            AppState.signedIn = true;
            b.headerText.setText(getString(R.string.ads_disabled_successfully));
            // When this tip is dismissed, a restart message dialog is shown and the activity
            // finishes.
            TipDialog.show(getString(R.string.ads_disabled_successfully), WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback() {
                @Override
                public final void onDismiss(BaseDialog dialog) {
                    showMessageDialog("SUCCESS", "RESTART", getString(R.string.ads_disabled_successfully),
                            getString(R.string.ads_disabled_msg), getString(R.string.restart), "", AppState.transitionKey, R.drawable.thanks_128);
                    finish();
                }
            });
            // This runs straight after the tip is shown, before its dismiss callback, so the
            // button label changes at once.
            b.upgradeButton.setText(getString(R.string.go_back));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect when the window and
        // views are created.
        applyTheme();
        super.onCreate(savedInstanceState);
        b = UpgradeBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        // Loaded before the adapter is built so that the item binder has colors by the first bind.
        mColors = getResources().getIntArray(R.array.common_colors);

        AdapterBuilder adapterBuilder = AdapterFactory.newBuilder();
        kotlin.reflect.KClass optionClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UpgradeOption.class);
        AdapterBuilder.TypeBuilder typeBuilder = adapterBuilder.new TypeBuilder<>(optionClass);
        typeBuilder.index = UpgradeTagGetter.INSTANCE;
        // UpgradeSuccessBinder opens a message dialog for an option and UpgradeItemBinder fills a
        // row; they are registered alongside the inflater and an empty action.
        QuoteAdapter adapter = typeBuilder
                .map(UpgradeModelInflater.INSTANCE, new UpgradeSuccessBinder(this), EmptyBindingAction.INSTANCE, new UpgradeItemBinder(this), 1)
                .build();
        // Ids 1 to 4 become the numbers in each row's letter view; the second and third options
        // share the tag "ads".
        adapter.setItems(kotlin.collections.CollectionsKt.arrayListOf(new UpgradeOption[]{
                new UpgradeOption(1, getString(R.string.unlock_all_videos), getString(R.string.unlock_all_videos_msg), R.drawable.unlock_keys_72, "videos"),
                new UpgradeOption(2, getString(R.string.disable_ads), getString(R.string.no_ads_message), R.drawable.disable_ads_128, "ads"),
                new UpgradeOption(3, getString(R.string.fullscreens), getString(R.string.fullscreen_msg), R.drawable.fullscreen_128, "ads"),
                new UpgradeOption(4, getString(R.string.no_ads_forever), getString(R.string.no_ads_forever_msg), R.drawable.lifetime_128, "lifetime")}));

        b.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        b.recyclerView.setAdapter(adapter);

        fullEditionHandle = getBillingService("full_edition");
        // Registered once here and removed in onDestroy, so purchase callbacks reach this activity
        // only while it is alive.
        fullEditionHandle.addPurchaseListener(this);

        b.upgradeButton.setOnClickListener(new ActionButtonListener(7, this));
    }

    @Override
    public final void onBillingConnected() {}

    @Override
    public final void onPricesUpdated(Map<String, ? extends List<PriceInfo>> map) {}

    /**
     * Restoring "ads_blocked", or any other product while preferences report connected, marks ads
     * blocked and signs the user in; any other product without that connection clears the
     * ad-blocked flag.
     */
    @Override
    public final void onProductRestored(PurchaseInfo purchase) {
        if (!Intrinsics.areEqual(purchase.sku, "ads_blocked")) {
            AppPreferences preferences = new AppPreferences(this);
            if (!preferences.getConnected()) {
                new AppPreferences(this).setAdsBlocked(false);
                return;
            }
        }
        new AppPreferences(this).setAdsBlocked(true);
        AppState.signedIn = true;
    }

    /**
     * Immutable row model: id is the number in the letter view, iconRes the drawable used in both
     * the row and the dialog, and tag the value UpgradeTagGetter returns.
     */
    public static final class UpgradeOption {
        public final int id;
        public final String title;
        public final String message;
        public final int iconRes;
        public final String tag;

        public UpgradeOption(final int id, final String title, final String message, final int iconRes, final String tag) {
            this.id = id;
            this.title = title;
            this.message = message;
            this.iconRes = iconRes;
            this.tag = tag;
        }
    }
}
