/*
 * Handles two settings rows, chosen by action: 0 is the bookmark row and any other value the
 * search row, and both first italicise their label. The search row shows an explanatory dialog
 * when AppState.streaming or connected is set, and otherwise opens UpgradeActivity. The bookmark
 * row, when AppState.category is ONE, shows a non-cancellable dark wait dialog and runs
 * SettingsActivity.FavoritesLoader in a coroutine. Any other category shows a reading-list dialog
 * instead.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.chat.AppState;

public class SettingsClickListener implements View.OnClickListener {

 public  final SettingsActivity activity;
 public  final int action;

   public SettingsClickListener(final SettingsActivity activity,int action){
   this.action=action;
   this.activity=activity;
   }

  @Override
  public void onClick(View v) {
   switch (action){
  // Written first but taken only for actions other than 0. Its break keeps it from running case
  // 0's code as well.
  default:
   // italicise the tapped label
   Typeface st = activity.binding.searchSetting.getTypeface();
   activity.binding.searchSetting.setTypeface(st,Typeface.ITALIC);

	if(AppState.streaming||AppState.connected)
	{
	 final String TITLE = activity.getString(R.string.search_content);
	 final String TEXT = activity.getString(R.string.search_content_msg);
	 final String BUTTON_TEXT = activity.getString(R.string.ok);
	 activity.showMessageDialog("SUCCESS","BACK",TITLE, TEXT,BUTTON_TEXT,"",AppState.transitionKey,
     R.drawable.search_icon_round_128);
	 return;
	}

	// neither flag set: open the upgrade screen
	activity.openActivity(UpgradeActivity.class,new ArrayList<>());
    break;

   case 0:

	// italicise the tapped label
	Typeface ft = activity.binding.bookmarkSetting.getTypeface();
	activity.binding.bookmarkSetting.setTypeface(ft,Typeface.ITALIC);

    if(Objects.equals(AppState.category, "ONE"))
     {
      com.kongzue.dialogx.dialogs.WaitDialog lsc= com.kongzue.dialogx.dialogs.WaitDialog.build();
      lsc.setCancelable(false);
      lsc.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
      lsc.setMessageContent(activity.getString(R.string.preparing_tutorials));
	  // The holder starts as an empty list and goes to FavoritesLoader along with the wait dialog
	  // and the activity.
	  kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef<>();
	  holder.element = new ArrayList<>();
      // The dialog is shown before the coroutine launches. The coroutine runs on
      // Dispatchers.Default inside the activity's lifecycle scope, so it is cancelled if the
      // activity is destroyed.
      lsc.show();

      // prepare the tutorials in the background
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
      kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT,new SettingsActivity.FavoritesLoader(lsc,activity,holder));
     }else{
	 final String TITLE = activity.getString(R.string.create_reading_list);
	 final String TEXT = activity.getString(R.string.create_reading_lists_msg);
	 final String BUTTON_TEXT = activity.getString(R.string.ok);
	 activity.showMessageDialog("SUCCESS","BACK",TITLE, TEXT,BUTTON_TEXT,"",AppState.transitionKey,
       R.drawable.syntax_highlight_128);
     }
	}
  }
}
