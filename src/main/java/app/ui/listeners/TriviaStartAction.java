/*
 * A no-argument Kotlin function that, when invoked, asks the trivia activity to refresh its submit
 * state and returns Unit. It can be passed anywhere a Function0 callback is expected.
 */
package app.ui.listeners;

import info.belnolor.qwen.view.activities.TriviaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TriviaStartAction extends Lambda implements Function0 {
    public final TriviaActivity activity;

    public TriviaStartAction(TriviaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.refreshSubmitState();
        return Unit.INSTANCE;

    }
}
