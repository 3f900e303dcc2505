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
   // Action 0 takes case 0; every other value takes the default branch, though it is written
   // first.
   switch (action){
  default:
   // italicise the tapped label
   Typeface st = activity.b.searchSetting.getTypeface();
   // Italic is never reset here, so the label stays italic after repeated taps.
   activity.b.searchSetting.setTypeface(st,Typeface.ITALIC);

	// Either flag shows the search dialog and returns early, so the upgrade screen opens only when
	// both are false.
	if(AppState.streaming||AppState.connected)
	{
	 final String TITLE = activity.getString(R.string.search_content);
	 final String TEXT = activity.getString(R.string.search_content_msg);
	 final String BUTTON_TEXT = activity.getString(R.string.ok);
	 activity.showMessageDialog("SUCCESS","BACK",TITLE, TEXT,BUTTON_TEXT,"",AppState.draftMessage,
     R.drawable.search_icon_round_128);
	 return;
	}

	// neither flag set: open the upgrade screen
	activity.openActivity(UpgradeActivity.class,new ArrayList<>());
    break;

   case 0:

	// italicise the tapped label
	Typeface ft = activity.b.bookmarkSetting.getTypeface();
	activity.b.bookmarkSetting.setTypeface(ft,Typeface.ITALIC);

    // Objects.equals tolerates a null category, which shows the reading-list dialog.
    if(Objects.equals(AppState.category, "VIDEOS_ONE"))
     {
      f8.x0_2 lsc= new f8.x0_2();
      lsc.V(false);
      lsc.q = e8.a_2.b_2.DARK;
      lsc.X(activity.getString(R.string.preparing_tutorials));
	  dd.v_2 holder = new dd.v_2<>();
	  holder.f = new ArrayList<>();
      lsc.Z();

      // prepare the tutorials in the background
      j5.a_2.j(md.t_2.i(activity),
      md.k0_2.a,new SettingsActivity.PrepareTutorialsTask(lsc,activity,null,holder),2);
     }else{
	 final String TITLE = activity.getString(R.string.create_reading_list);
	 final String TEXT = activity.getString(R.string.create_reading_lists_msg);
	 final String BUTTON_TEXT = activity.getString(R.string.ok);
	 activity.showMessageDialog("SUCCESS","BACK",TITLE, TEXT,BUTTON_TEXT,"",AppState.draftMessage,
       R.drawable.syntax_highlight_128);
     }
	}
  }
}
