/*
 * Serves two settings rows, picked by which: 0 is the notes row, which opens the notes list, and
 * any other value is the latest-videos row. On that row, users with streaming or connected set get
 * the fetch-latest-videos instructions dialog, and everyone else goes to the upgrade screen. Both
 * cases first turn the tapped row's label italic, and both need the settings binding to be set.
 */
package app.ui.listeners;

import android.view.View;

import databinding.generated.ActivitySettingsBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import app.chat.AppState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsToggleListener implements View.OnClickListener {
    public final int which;
    public final SettingsActivity settings;

    public SettingsToggleListener(SettingsActivity activity, int which) {

		this.which = which;
		settings = activity;
	
    }
    @Override
    public final void onClick(View view) {

		switch (this.which) {
			case 0:
				{
					int which = SettingsActivity.DEFAULT_INDEX;
					SettingsActivity settings = this.settings;
					Intrinsics.checkNotNullParameter(settings, "this$0");
					ActivitySettingsBinding binding = settings.binding;
					// An unset binding raises Kotlin's uninitialized-property exception here, so
					// the row lookups below never see null.
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("b");
						throw null;
					}
					SuperShapeTextView textView = binding.takeNotes;
					// Style 2 is italic; passing the current typeface keeps the row's font family.
					textView.setTypeface(textView.getTypeface(), 2);
					String[] strArr = {"NOTE"};
					
					// "NOTE" is the listing type that SaveNoteBlock.showNotes also opens and
					// reloads the notes list by.
					settings.openActivity(ListingActivity.class, kotlin.collections.CollectionsKt.arrayListOf(strArr));
				}
				break;
			default:
				{
					
					int which = SettingsActivity.DEFAULT_INDEX;
					SettingsActivity settings = this.settings;
					Intrinsics.checkNotNullParameter(settings, "this$0");
					ActivitySettingsBinding binding = settings.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("b");
						throw null;
					}
					SuperShapeTextView textView = binding.indexLatestSetting;
					textView.setTypeface(textView.getTypeface(), 2);
					// This is the same paid check as the other settings rows: either flag counts
					// as paid.
					if (AppState.streaming || AppState.connected) {
						String string = settings.getString(R.string.fetch_latest_videos);
						Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fetch_latest_videos)");
						String string2 = settings.getString(R.string.latest_videos_instruction);
						Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.latest_videos_instruction)");
						String string3 = settings.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
						// The dialog is shown with the transition key the user picked and the
						// update icon.
						settings.showInfoDialog("SUCCESS", "BACK", string, string2, string3, "", AppState.transitionKey, R.drawable.update_128);
					} 
					else
						settings.openActivity(UpgradeActivity.class, new ArrayList<>());
				}
				break;
		}
		
	}
};
