/*
 * Checks that billing results reach FrontActivity. A restored full_edition product adds the PRO
 * mark to the title and sets AppState.streaming. A bought monthly subscription sets connected and
 * signedIn and stores the purchase token. A stored purchase time decides at start whether the
 * subscription still holds. The @Before method resets the static AppState flags so each test
 * begins unpaid, whatever an earlier test left.
 */
package info.belnolor.qwen.upgrade;

import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.chat.AppPreferences;
import app.chat.AppState;
import billing.PurchaseInfo;
import info.belnolor.qwen.view.activities.FrontActivity;

/** U4: purchases and restores reported by the store reaching the front screen; the 31-day subscription window. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFrontTest {
    @Before
    public void unpaid() {
        AppState.streaming = false;
        AppState.connected = false;
        AppState.signedIn = false;
    }

    @Test
    public void aRestoredEditionAndABoughtSubscriptionReachTheFrontScreen() throws Exception {
        // After another screen has paused it, as when coming back from the upgrade screen
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().pause().resume().get();
        long now = System.currentTimeMillis();
        front.getBillingClient().reportProductRestoredForTest(new PurchaseInfo("full_edition", 1, now, "o", "t"));
        // waitFor is used because the restore's effect on the title and flags may land after the
        // report call returns.
        waitFor(() -> front.b.titleTV.getText().toString().endsWith("(PRO) \u2713"));
        waitFor(() -> AppState.streaming);
        front.getBillingClient().reportSubscriptionPurchasedForTest(new PurchaseInfo("monthly", 1, now, "order-1", "t"));
        waitFor(() -> AppState.connected && AppState.signedIn);
        assertEquals("order-1", new AppPreferences(front).getPurchaseToken());
    }

    @Test
    public void aSubscriptionLapsesAfter31Days() throws Exception {
        long day = TimeUnit.DAYS.toMillis(1);
        // Purchase time is stored as a string of epoch milliseconds. 32 days back is past the
        // 31-day window, so the front screen built next is expected to clear connected. connected
        // is set true first so that this change is visible.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPurchaseTime(String.valueOf(System.currentTimeMillis() - 32 * day));
        AppState.connected = true;
        Robolectric.buildActivity(FrontActivity.class).setup();
        waitFor(() -> !AppState.connected);
        // One day back is inside the window, so a second front screen, starting with connected
        // false, is expected to set it again.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPurchaseTime(String.valueOf(System.currentTimeMillis() - day));
        Robolectric.buildActivity(FrontActivity.class).setup();
        waitFor(() -> AppState.connected);
    }
}
