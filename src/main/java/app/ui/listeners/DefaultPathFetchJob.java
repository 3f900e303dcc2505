package app.ui.listeners;

import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launch block of the numbered and library cards: the card's list (channel.path) is fetched
 * and shown in the picker, as CardFetchJob does for the other cards.
 */
public final class DefaultPathFetchJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;

    public DefaultPathFetchJob(FrontActivity activity, BaseActivity.Channel channel, Continuation<?> completion) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new CardFetchJob(activity, channel).run(scope, continuation);
    }
}
