/*
 * Exercises UpgradeActivity and UpgradeAdBlockerActivity against their billing clients, which
 * report nothing paid until a test calls one of the report...ForTest methods. Each test builds the
 * screen, then clicks or reports a product, price or subscription. It then checks the static
 * AppState flags, values kept by AppPreferences, and button or header texts. Results that may land
 * after a report call are awaited with waitFor; plain clicks are followed by idling the main
 * looper. The @Before method clears streaming, connected and signedIn so no purchase carries over
 * between tests.
 */
package info.belnolor.qwen.upgrade;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import android.content.Intent;

import com.kongzue.dialogx.dialogs.BottomMenu;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.ui.listeners.SubscriptionBottomSheet;
import info.belnolor.qwen.chat.ChatThreadsTest;
import app.chat.AppState;
import billing.PriceInfo;
import billing.PurchaseInfo;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.UpgradeAdBlockerActivity;

/** U1-U3: the upgrade and ads-free screens; billing answers unpaid unless the test reports a purchase. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Before
    public void unpaid() {
        AppState.streaming = false;
        AppState.connected = false;
        AppState.signedIn = false;
    }

    /**
     * Idles after setup so work posted while the screen starts has run before the test reads its
     * views.
     */
    private static UpgradeActivity upgrade() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void buyingAndSubscribingStayUnpaidAndPricesShow() {
        UpgradeActivity activity = upgrade();
        assertTrue(activity.updatesEnabled);
        // With nothing reported, neither button changes streaming or connected, and the subscribe
        // button keeps its buy text.
        activity.binding.upgradeButton.performClick();
        ShadowLooper.idleMainLooper();
        activity.binding.subscribeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppState.streaming || AppState.connected);
        assertEquals(activity.getString(R.string.buy), activity.binding.subscribeButton.getText().toString());

        // Prices arrive as a map from product id to a list of PriceInfo. The full_edition entry's
        // "$4.99" is what costText is expected to show after the looper idles.
        activity.billingClient.reportPricesForTest(Collections.singletonMap("full_edition",
                Collections.singletonList(new PriceInfo("Full edition (Qwen)", "all", "$4.99", "USD"))));
        ShadowLooper.idleMainLooper();
        assertEquals("$4.99", activity.binding.costText.getText().toString());
    }

    @Test
    public void bothPlanListsShowAndEachRowItsIcon() {
        UpgradeActivity activity = upgrade();
        assertTrue(activity.binding.recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView plans = activity.binding.subscribeRecyclerView;
        // Exact specs of 1080 by 5000 make the list lay out enough rows for child 2, the third
        // row, to exist. That row's icon must be created from long_messages_128.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 5000);
        ImageView icon = plans.getChildAt(2).findViewById(R.id.optionsImg);
        assertEquals(R.drawable.long_messages_128, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aReportedPurchaseUnlocksTheFullEdition() throws Exception {
        UpgradeActivity activity = upgrade();
        // A reported full_edition purchase sets streaming and the activated header text. The
        // edition saved in AppPreferences is waited for separately.
        activity.billingClient.reportProductPurchasedForTest(new PurchaseInfo("full_edition", 1, 1L, "o", "t"));
        waitFor(() -> AppState.streaming);
        assertEquals(activity.getString(R.string.full_version_activated), activity.binding.headerText.getText().toString());
        waitFor(() -> "full_edition".equals(new AppPreferences(activity).getEdition()));
    }

    @Test
    public void aReportedSubscriptionConnects() throws Exception {
        UpgradeActivity activity = upgrade();
        activity.billingClient.reportSubscriptionPurchasedForTest(new PurchaseInfo("monthly", 1, 5L, "o", "token"));
        // contentEquals compares the unsubscribe string with the button's CharSequence text. Once
        // they match, connected and the stored token "token" are checked.
        waitFor(() -> activity.getString(R.string.unsubscribe).contentEquals(activity.binding.subscribeButton.getText()));
        assertTrue(AppState.connected);
        assertEquals("token", new AppPreferences(activity).getPurchaseToken());
    }

    @Test
    public void aRestoreReportedByTheStoreSetsTheEdition() throws Exception {
        UpgradeActivity activity = upgrade();
        activity.billingClient.reportProductRestoredForTest(new PurchaseInfo("full_edition", 1, 1L, "o", "t"));
        waitFor(() -> AppState.streaming);
        // connected is forced true so that the subscription restore, reported with 0 in its second
        // field, can be seen to clear it.
        AppState.connected = true;
        activity.billingClient.reportSubscriptionRestoredForTest(new PurchaseInfo("monthly", 0, 1L, "o", "t"));
        waitFor(() -> !AppState.connected);
    }

    @Test
    public void adsFreeIsUnpaidUntilAPurchaseIsReported() throws Exception {
        UpgradeAdBlockerActivity activity = Robolectric.buildActivity(UpgradeAdBlockerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // This screen hides its subscription section, and clicking upgrade with nothing reported
        // leaves ads not blocked.
        assertEquals(View.GONE, activity.b.subscribeLayout.getVisibility());
        activity.b.upgradeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new AppPreferences(activity).getAdsBlocked());

        // The purchase is reported through fullEditionHandle. An ads_blocked purchase sets
        // signedIn and the stored ads flag and turns the button into go back. A click on that
        // button then finishes the screen.
        activity.fullEditionHandle.reportProductPurchasedForTest(new PurchaseInfo("ads_blocked", 1, 1L, "o", "t"));
        ShadowLooper.idleMainLooper();
        assertTrue(AppState.signedIn && new AppPreferences(activity).getAdsBlocked());
        assertEquals(activity.getString(R.string.go_back), activity.b.upgradeButton.getText().toString());
        activity.b.upgradeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHelpMenuTheInfoSheetAndTheManualRestore() {
        AppConfig.query = "";
        UpgradeActivity activity = upgrade();
        activity.binding.infoSubscribeIcon.performClick();
        ShadowLooper.idleMainLooper();
        BottomMenu menu = newestDialog(activity, BottomMenu.class);
        // Item 4 of the help menu is expected to start a screen whose _MESSAGE extra includes the
        // text saying the cost could not be fetched.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(4), 4);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertTrue(notice.getStringExtra("_MESSAGE").contains(activity.getString(R.string.we_have_not_been_able_to_fetch_the_cost)));

        activity.binding.questionSubIcon.performClick();
        ShadowLooper.idleMainLooper();
        // The info sheet is found by its fragment tag and must hold three pages with one tab each.
        SubscriptionBottomSheet sheet = (SubscriptionBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("SubscriptionInfo");
        assertEquals(3, sheet.binding.viewPager.getAdapter().getItemCount());
        assertEquals(3, sheet.binding.tabLayout.getTabCount());

        // updatesEnabled is cleared first so the confirmed manual restore can be seen to set it
        // back. With no purchase reported, streaming stays false.
        activity.updatesEnabled = false;
        activity.binding.infoOneTimeIcon.performClick();
        ShadowLooper.idleMainLooper();
        ChatThreadsTest.positive(ChatThreadsTest.latest());
        assertTrue(activity.updatesEnabled);
        assertFalse(AppState.streaming);
    }
}
