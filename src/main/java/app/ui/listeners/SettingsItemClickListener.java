/*
 * The syntax row italicises its label, then explains the syntax highlighter in an info dialog when
 * AppState.connected or streaming is set, or otherwise opens UpgradeActivity. This mirrors the
 * search row in SettingsClickListener.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.AppState;
import databinding.generated.ActivitySettingsBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Two settings rows: which 0 calls settings.showActivateManuallyDialog(), and any other value handles the
 * syntax-highlighter row.
 */
public final class SettingsItemClickListener implements View.OnClickListener {

    public final int which;
    public final SettingsActivity settings;

	@Override
	public final void onClick(View view) {

		switch (this.which) {
			case 0:
				{
					int which = SettingsActivity.DEFAULT_INDEX;
					SettingsActivity settings = this.settings;
					
					Intrinsics.checkNotNullParameter(settings, "this$0");
					settings.showActivateManuallyDialog();
				}
				break;
			default:
				{
					int which = SettingsActivity.DEFAULT_INDEX;
					SettingsActivity settings = this.settings;
					Intrinsics.checkNotNullParameter(settings, "this$0");
					ActivitySettingsBinding binding = settings.binding;
					// A binding that was never set stops here with Kotlin's uninitialised-property
					// exception for b, before any label is touched.
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("b"); throw null;
						}
					SuperShapeTextView textView = binding.syntaxSetting;
					// Style 2 is Typeface.ITALIC, and the current typeface is passed so only the
					// style changes.
					textView.setTypeface(textView.getTypeface(), 2);
					if (AppState.connected || AppState.streaming) {
						String string = settings.getString(R.string.syntax_highlighter);
						Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.syntax_highlighter)");
						String string2 = settings.getString(R.string.syntax_highlighter_msg);
						Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.syntax_highlighter_msg)");
						String string3 = settings.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
						settings.showInfoDialog("SUCCESS", "BACK", string, string2, string3, "", AppState.transitionKey,
						R.drawable.syntax_highlight_128);
					} 
					else
						settings.openActivity(UpgradeActivity.class, new ArrayList<>());
				}
				break;
		}
	}

	public SettingsItemClickListener(SettingsActivity activity, int i) {
		which = i;
		settings = activity;
    }
}
