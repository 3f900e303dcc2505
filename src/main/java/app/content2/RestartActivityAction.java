/*
 * A no-argument Kotlin function that reopens the front screen. It starts FrontActivity with a
 * fixed flag value and a RELOAD extra set to true, then finishes the current screen through
 * CollectionUtils.finishScreen.
 */
package app.content2;

import android.content.Intent;

import info.belnolor.qwen.view.activities.FrontActivity;

import kotlin.Unit;
import functions.Consumer;
import helpers.CollectionUtils;
import kotlin.jvm.internal.Lambda;

public final class RestartActivityAction extends Lambda implements Consumer {
    public final BaseActivity activity;

    public RestartActivityAction(FrontActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BaseActivity screen;
        Intent intent = new Intent(
                screen = activity,
                FrontActivity.class
        );
        intent.setFlags(67108864);
        intent.putExtra("RELOAD", true);
        screen.startActivity(intent);

        // The new activity is started before the old screen is finished.
        CollectionUtils.finishScreen(screen);
        return Unit.INSTANCE;
    }
}
