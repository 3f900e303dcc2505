/*
 * Opens the tapped bottom-menu text in FrontActivity under the given channel, passing true as
 * openChannel's third argument, then increments the shared AppState.wordCount counter.
 */
package app.ui.listeners;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.qwen.view.activities.FrontActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelSearchListener implements OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu> {
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu menuEntry, CharSequence charSequence, int index) {
		int flag = FrontActivity.DEFAULT_FLAG;
		final FrontActivity frontActivity = this.activity;
		Intrinsics.checkNotNullParameter(frontActivity, "this$0");
		BaseActivity.Channel channel = this.channel;
		Intrinsics.checkNotNullParameter(channel, "$channel");

		if (!AppState.connected && !AppState.signedIn) {
			String query = AppConfig.query;
		}
		// A null text makes the Kotlin check throw here, so openChannel is never reached and the
		// counter is not bumped.
		Intrinsics.checkNotNullExpressionValue(charSequence, "text");
		frontActivity.openChannel(channel, charSequence, true);
		// Incremented on every tap, whatever the connection and sign-in flags are.
		++AppState.wordCount;
		
		return true;
    }
    public ChannelSearchListener(FrontActivity activity, BaseActivity.Channel channel) {
        super();
        this.activity = activity;
        this.channel = channel;
    }

}
