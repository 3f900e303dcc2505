package info.belnolor.qwen;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** What the tests share: the one wait for the app's background work, and the DialogX dialogs of a test's own screen. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done holds, then once more; fails the test when done has not held within 15 seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("waited 15 s for a condition that never held");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The newest running dialog of type that screen shows, or null. DialogX keeps its running dialogs in
     * a static list, which may still hold the dialogs of an earlier test's screens.
     */
    public static <T extends BaseDialog> T newestDialog(Activity screen, Class<T> type) {
        T newest = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) if (type.isInstance(d) && d.getOwnActivity() == screen) newest = type.cast(d);
        return newest;
    }
}
