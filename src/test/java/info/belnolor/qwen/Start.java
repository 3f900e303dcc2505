package info.belnolor.qwen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppConfig;
import info.belnolor.qwen.standin.ChatApi;
import info.belnolor.qwen.standin.ContentHost;
import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * The app's start (not a test: it asserts nothing): the stand-in servers on this machine, then
 * FrontActivity, the launcher, under Robolectric; prints the texts the screen shows.
 * Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppConfig.setContentUrl(ContentHost.start());
        ChatApi.start();
        AppConfig.setChatUrl(ChatApi.completionUrl());
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("FrontActivity shows:");
        print(activity.getWindow().getDecorView());
        ContentHost.stop();
        ChatApi.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
