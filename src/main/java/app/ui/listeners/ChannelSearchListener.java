package app.ui.listeners;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import h8.n_2;
import info.belnolor.qwen.view.activities.FrontActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Menu callback that opens the channel with the entered text, passing true where the filter
 * listener passes false.
 */
public final class ChannelSearchListener implements n_2 {
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;
    @Override
    public final boolean e(CharSequence charSequence, f8.l_2 menuEntry, int index) {
		int flag = FrontActivity.DEFAULT_FLAG;
		final FrontActivity frontActivity = this.activity;
		Intrinsics.checkNotNullParameter(frontActivity, "this$0");
		BaseActivity.Channel channel = this.channel;
		Intrinsics.checkNotNullParameter(channel, "$channel");

		if (!AppState.connected && !AppState.signedIn) {
			String query = AppConfig.query;
		}
		Intrinsics.checkNotNullExpressionValue(charSequence, "text");
		frontActivity.openChannel(channel, charSequence, true);
		// Counted on every selection, after the channel has been opened.
		++AppState.wordCount;
		
		return true;
    }
    public ChannelSearchListener(FrontActivity activity, BaseActivity.Channel channel) {
        super();
        this.activity = activity;
        this.channel = channel;
    }

}
