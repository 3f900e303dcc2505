/*
 * Builds FrontActivity and idles the main looper so its posted start-up work runs. It then checks
 * that the first channel card is visible and shows non-empty text.
 */
package info.belnolor.qwen.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {
    @Test
    public void startShowsTheChannelCards() {
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.b.cardOne.getVisibility());
        assertFalse(activity.b.tvOne.getText().toString().isEmpty());
    }
}
