/*
 * One click handler shared by several screens; the type code chooses both the action and the cast
 * of the stored activity. Type 0 pages back through the animations, 1 submits feedback, 2 leaves
 * the music player, 3 handles the code font setting, and any other value shows a help dialog on
 * the upgrade screen. Each type must be paired with its matching activity class, or the cast
 * throws ClassCastException.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import app.chat.AppState;
import app.chat.AppUtils;
import app.content2.BaseActivity;
import dialogs.LoadingIndicator;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AnimationsActivity;
import info.belnolor.qwen.view.activities.FeedbackActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SectionClickListener implements View.OnClickListener {
    /**
     * Action selector; any value other than 0 to 3 takes the default branch.
     */
    public final int type;
    public final BaseActivity target;

    public SectionClickListener(BaseActivity activity, int type) {
        this.type = type;

        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                AnimationsActivity activity = (AnimationsActivity) target;
                int unused = AnimationsActivity.DEFAULT_INDEX;
                ArrayList<BaseActivity.CardHolder> cards = activity.cards;
                for (BaseActivity.CardHolder card : cards) {
                    // Hides every card first, so slots beyond a short page stay hidden.
                    card.container.setVisibility(8);
                }
                // The page number is zero-based and is decremented before use. For example,
                // position 2 with pageSize 4 becomes 1, so the page drops 4 items and takes items
                // 4 to 7.
                activity.position--;
                ArrayList<AnimationsActivity.AnimationItem> animations = activity.getAnimations();
                int position = activity.position;
                int pageSize = activity.pageSize;
                // Show the previous page of animations
                List<AnimationsActivity.AnimationItem> page =
                        CollectionsKt.take(CollectionsKt.drop(animations, position * pageSize), pageSize);
                int index = 0;
                // Fills the card slots in order and resets each title to the normal style, which
                // clears the italic set by AnimationCardListener. Each card gets a new listener
                // bound to its slot. A page must not hold more items than there are cards.
                for (AnimationsActivity.AnimationItem feature : page) {
                    cards.get(index).container.setVisibility(0);
                    cards.get(index).title.setText(feature.title);
                    cards.get(index).title.setContentDescription(feature.title);
                    cards.get(index).icon.setImageResource(feature.imageRes);
                    cards.get(index).title.setTypeface(null, 0);
                    cards.get(index).container.setOnClickListener(new AnimationCardListener(activity, index, feature));
                    index++;
                }
                // Page 0 hides the previous button and still shows the next button. A page at or
                // beyond pageCount returns without changing the next button; any other page shows
                // it.
                if (activity.position == 0) {
                    activity.binding.prevBtn.setVisibility(8);
                } else if (activity.position >= activity.pageCount) {
                    return;
                }
                activity.binding.nextButton.setVisibility(0);
                return;
            }
            case 1: {
                FeedbackActivity activity = (FeedbackActivity) target;
                int unused = FeedbackActivity.CODE;
                EditText emailTxt = activity.binding.emailTxt;
                // Both fields must pass AppUtils.validate; if either fails, the click does nothing
                // here.
                if (AppUtils.validate(emailTxt)) {
                    EditText contentTxt = activity.binding.contentTxt;
                    if (AppUtils.validate(contentTxt)) {
                        // The loading indicator appears before the submit coroutine starts. The
                        // coroutine runs in the activity's lifecycle scope and receives the
                        // content, the email and the activity.
                        LoadingIndicator.show(activity.getString(R.string.sending));
                        String email = activity.binding.emailTxt.getText().toString();
                        String content = activity.binding.contentTxt.getText().toString();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new FeedbackActivity.SubmitFeedback(content, email, activity, null));
                    }
                }
                return;
            }
            case 2: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                int unused = MusicPlayerActivity.DEFAULT_INT;
                AppUtils.goBack(activity);
                return;
            }
            case 3: {
                SettingsActivity activity = (SettingsActivity) target;
                int unused = SettingsActivity.DEFAULT_INDEX;
                SuperShapeTextView codeFontStyleText = activity.binding.codeFontStyleSetting;
                // Italicizes the setting text on every tap, before either branch runs.
                codeFontStyleText.setTypeface(codeFontStyleText.getTypeface(), Typeface.ITALIC);

                // Only when both flags are false does the user go to the upgrade screen, with an
                // empty argument list; if either flag is true, the dialog is shown instead.
                if (!AppState.streaming && !AppState.connected) {
                    activity.openActivity(UpgradeActivity.class, new ArrayList<>());
                    return;
                }

                String title = activity.getString(R.string.code_font_style);
                String msg = activity.getString(R.string.code_font_style_msg);
                String okay = activity.getString(R.string.ok);
                activity.showMessageDialog("SUCCESS",
                        "BACK", title,
                        msg, okay,
                        "", AppState.transitionKey,
                        R.drawable.syntax_highlight_128
                );
                return;
            }
            default: {
                UpgradeActivity hostActivity = ((UpgradeActivity) target);
                int unused = UpgradeActivity.DEFAULT_INT;
                String title2 = hostActivity.getString(R.string.what_we_do);
                String title3 = hostActivity.getString(R.string.pricing_help);

                // Shows the help title and text in the "NORMAL" dialog style, with null as the
                // last argument.
                hostActivity.showInfoDialog(title2, title3, "NORMAL", null);
                return;
            }
        }

    }

}
