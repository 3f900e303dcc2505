/*
 * For case 3, simulates a tap on a channel card. It builds a MIND_BREAK channel whose two
 * sub-entries are QUOTES and TRIVIA, wraps new views and the tapped view in a card holder, and
 * hands both to ChannelClickListener. Any other type does nothing.
 */
package actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.content2.BaseActivity;
import app.ui.listeners.ChannelClickListener;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import kotlin.collections.CollectionsKt;

/**
 * A click listener of the front screen; the int picks the case. Case 3: the mind break button
 * opens the MIND_BREAK sheet, whose rows (quotes, trivia) ActionCallback dispatches.
 */
public final class MindBreakClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MindBreakClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3: {
                // The target is cast only here, so it must be a FrontActivity whenever type is 3,
                // or the tap throws ClassCastException.
                FrontActivity activity = (FrontActivity) target;
                BaseActivity.Channel channel = new BaseActivity.Channel("MIND_BREAK", activity.getString(R.string.mind_break),
                        R.drawable.bulb_64, "", 0, 0, CollectionsKt.mutableListOf("QUOTES", "TRIVIA"), new ArrayList<>(),
                        "", "", "mind_break", "", "");
                // The container, text and image are new views that belong to no layout; only the
                // last argument is the button that was actually tapped.
                BaseActivity.CardHolder card = new BaseActivity.CardHolder(new SuperShapeLinearLayout(activity),
                        new TextView(activity), new ImageView(activity), view);
                // Called directly rather than registered on a view, so it runs once for each tap
                // of this button.
                new ChannelClickListener(channel, card, activity).onClick(card.container);
                return;
            }
            default:
                return;
        }
    }
}
