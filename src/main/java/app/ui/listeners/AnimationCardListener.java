/*
 * Handles a tap on one animation card. It italicizes that card's title to mark it as chosen, then
 * shows a fixed message dialog for the "split" item or hands any other item to the activity's
 * animation dialog. The position indexes the activity's card list, so it must be a slot that
 * exists on the page currently shown.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.chat.AppState;
import app.content2.BaseActivity;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AnimationsActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class AnimationCardListener implements View.OnClickListener {

    public final AnimationsActivity activity;
    public final int position;
    public final AnimationsActivity.AnimationItem feature;

    public AnimationCardListener(AnimationsActivity activity, int position, AnimationsActivity.AnimationItem feature) {
        this.activity = activity;
        this.position = position;
        this.feature = feature;

    }

    @Override
    public void onClick(View view) {
        int unused = AnimationsActivity.DEFAULT_INDEX;
        ArrayList<BaseActivity.CardHolder> cards = activity.cards;
        // Keeps the current typeface and only adds the italic style. The paging code in
        // SectionClickListener resets it to normal when a page is redrawn.
        cards.get(position).title.setTypeface(cards.get(position).title.getTypeface(), Typeface.ITALIC);

        // Objects.equals also accepts a null key; every key other than "split" goes to
        // showAnimationDialog.
        if (Objects.equals(feature.key, "split")) {
            String drop = activity.getResources().getString(R.string.animation);

            String sample = activity.getString(R.string.did_you_notice_animation)
                    + " " + feature.title + " " + activity.getResources().getString(R.string.animation);
            // The dialog title is the item title, a space and the animation string. The message
            // puts the question string before that same pair.
            String title = feature.title + " " + drop;
            activity.showMessageDialog("SUCCESS", "BACK",
                    title, sample, activity.getResources().getString(R.string.ok), "", AppState.transitionKey, R.drawable.split_128);
        } else {
            activity.showAnimationDialog(feature);
        }
    }
}
