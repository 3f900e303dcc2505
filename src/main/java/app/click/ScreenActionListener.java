/*
 * Handles view clicks across many screens, with the action id choosing what the lifecycle owner is
 * cast to and what happens next. Ids 0 to 7 each pair with one screen: crash details, chat usage,
 * app rating, music player, player, thread list, trivia scoring and upgrade help. Any other id
 * treats the owner as a dialog and dismisses it. Several branches read fields that the target
 * screen must have filled in first. If such a field is still null, Kotlin's uninitialized-property
 * exception is thrown with that field's name.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.ui.listeners.SearchFilterListener;
import app.ui.listeners.QuestionAdapter;
import app.ui.listeners.TriviaQuestion;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import app.chat.AppConfig;
import app.chat.AppState;
import app.chat.AppUtils;

import databinding.generated.MusicPlayerBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import info.belnolor.qwen.view.activities.PlayerActivity;
import info.belnolor.qwen.view.activities.ThreadsListActivity;
import info.belnolor.qwen.view.activities.TriviaActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenActionListener implements View.OnClickListener {

    public final int actionId;
    public final LifecycleOwner owner;

    /**
     * Unlike the other click listeners here, the owner comes first and the id second.
     */
    public ScreenActionListener(LifecycleOwner owner, int i) {
        this.actionId = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Shows the crash report in a dialog. The close button has no listener, so pressing it
            // only dismisses the dialog. The copy button uses DialogActionListener id 0 with the
            // same activity.
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.owner;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(defaultErrorActivity);
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                String details = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getAllErrorDetailsFromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                builder.setMessage(details);
                builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null);
                builder.setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new DialogActionListener(0, defaultErrorActivity));
                // The message view is looked up on the dialog show() returns. Text size unit 0 is
                // pixels, matching getDimension. If the view is absent, the default size stays.
                TextView textView = (TextView) builder.show().findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(0, defaultErrorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                return;
            case 1:
                ChatActivity chatActivity = (ChatActivity) this.owner;
                int i2 = ChatActivity.DEFAULT_RESULT_CODE;

                chatActivity.showUsageBottomSheet();

                return;
            // Builds the rating dialog and shows it right away. It uses a threshold of three,
            // shows only whole stars, and takes its title and message from string resources.
            case 2:
                FrontActivity frontActivity = (FrontActivity) this.owner;
                int i3 = FrontActivity.DEFAULT_FLAG;
                try {
                   com.suddenh4x.ratingdialog.AppRating.Builder awesomeAppRating = new com.suddenh4x.ratingdialog.AppRating.Builder(frontActivity);

                   com.suddenh4x.ratingdialog.preferences.RatingThreshold ratingStars = com.suddenh4x.ratingdialog.preferences.RatingThreshold.THREE;
                      awesomeAppRating.setRatingThreshold(ratingStars);

                    // Set title for rating dialog
                    Integer title = R.string.rate_us;
                    awesomeAppRating.setTitleTextResId(title);

                    // Set message for rating dialog
                    Integer message =  R.string.rate_us_message;
                    awesomeAppRating.setMessageTextResId(message);

                    awesomeAppRating.setShowOnlyFullStars(true);
                   awesomeAppRating.showNow();


                } catch (Exception e) {
                    AppUtils.showMessage(frontActivity, String.valueOf(e.getMessage()));

                }
                return;
            // Hides the overlay layout on the music player. The binding must be set before this
            // click, or the exception names the field "b".
            case 3:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.owner;
                int i4 = MusicPlayerActivity.DEFAULT_INT;
                MusicPlayerBinding musicPlayerBinding = musicPlayerActivity.binding;
                if (musicPlayerBinding != null) {
                    musicPlayerBinding.mSuperRelativeLayout.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            case 4:
                PlayerActivity playerActivity = (PlayerActivity) this.owner;
                int i5 = PlayerActivity.DEFAULT_VALUE;

                return;
            case 5:
                ThreadsListActivity threadsListActivity = (ThreadsListActivity) this.owner;
                int i6 = ThreadsListActivity.DEFAULT_INT;
                // Opens the chat with a null argument.
                threadsListActivity.openChat(null);
                return;
            // Scores the trivia quiz. Selected answers are keyed by each question's zero-based
            // position, and a question counts only if its stored answer equals correctAnswer under
            // null-safe equality. An unanswered question has no entry, so it scores only if its
            // correctAnswer is also null. Example: with 5 questions and matches at positions 0, 2
            // and 3, the list holds 3 items and the text reads "Score: 3/5".
            case 6:
                TriviaActivity triviaActivity = (TriviaActivity) this.owner;
                int i7 = TriviaActivity.DEFAULT_INT;
                QuestionAdapter questionAdapter = triviaActivity.adapter;
                if (questionAdapter != null) {
                    LinkedHashMap map = questionAdapter.selectedAnswers;
                    ArrayList arrayList = new ArrayList();
                    List questions = triviaActivity.questions;
                    int index = 0;
                    for (Object obj : questions) {
                        int i8 = index + 1;
                        // This guards against the int index wrapping negative after more than
                        // Integer.MAX_VALUE items.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TriviaQuestion triviaQuestion = (TriviaQuestion) obj;
                        if (Intrinsics.areEqual(map.get(Integer.valueOf(index)), triviaQuestion.correctAnswer)) {
                            arrayList.add(obj);
                        }
                        index = i8;
                    }
                    int size = arrayList.size();
                    // Views are updated in order: score text, submit button, try-again button,
                    // learn-more button. Each must already be set. If a later one is missing, the
                    // exception is thrown after the earlier views have changed.
                    TextView textView2 = triviaActivity.scoreTextView;
                    if (textView2 != null) {
                        StringBuilder score = new StringBuilder();
                        score.append("Score: ");
                        score.append(size);
                        score.append('/');
                        score.append(questions.size());
                        textView2.setText(score.toString());
                        TextView textView3 = triviaActivity.scoreTextView;
                        if (textView3 != null) {
                            textView3.setVisibility(0);
                            View button = triviaActivity.submitButton;
                            if (button != null) {
                                button.setVisibility(8);
                                View button2 = triviaActivity.tryAgainButton;
                                if (button2 != null) {
                                    button2.setVisibility(0);
                                    View button3 = triviaActivity.learnMoreButton;
                                    if (button3 != null) {
                                        button3.setVisibility(0);
                                        // The attempt time is saved in "TriviaPrefs" only when
                                        // neither paid flag is set. Otherwise the score is
                                        // shown without recording it.
                                        if (!AppState.streaming && !AppState.connected) {
                                            triviaActivity.getSharedPreferences("TriviaPrefs", 0).edit().putLong("lastAttempt", System.currentTimeMillis()).apply();
                                            return;
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("learnMoreButton");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tryAgainButton");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("scoreTextView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("scoreTextView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            // Opens a dark bottom menu of nine help topics from string resources, with "close" as
            // the last item.
            case 7:
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.owner;
                int i9 = UpgradeActivity.DEFAULT_INT;
                String[] helpItems = new String[9];
                helpItems[0] = upgradeActivity.getString(R.string.what_are_terms_of_subscription);
                helpItems[1] = upgradeActivity.getString(R.string.what_edition);

                helpItems[2] = upgradeActivity.getString(R.string.what_is_monthly_edition);
                helpItems[3] = upgradeActivity.getString(R.string.what_do_i_get_with_subscription);
                helpItems[4] = upgradeActivity.getString(R.string.what_is_cost_and_billing_cycle);
                helpItems[5] = upgradeActivity.getString(R.string.do_i_need_subscription);
                helpItems[6] = upgradeActivity.getString(R.string.can_i_unsubscribe);
                helpItems[7] = upgradeActivity.getString(R.string.what_happens_buy_button);
                helpItems[8] = upgradeActivity.getString(R.string.close);
                ArrayList items = CollectionsKt.arrayListOf(helpItems);


                BottomMenu helpDialog = BottomMenu.build();
                ObjectRef ref = new ObjectRef();
                // AppConfig.query provides the cost text shown by the help items. When it is
                // empty, a "could not fetch the cost" message is used instead. The holder, the
                // items and the activity go to SearchFilterListener with id 1, which handles menu
                // taps.
                String plans = AppConfig.query;
                ref.element = plans;
                if (plans.length() == 0) {
                    String string = upgradeActivity.getString(R.string.we_have_not_been_able_to_fetch_the_cost);
                    ref.element =  string;
                }
                SearchFilterListener itemListener = new SearchFilterListener(items, upgradeActivity, ref, 1);
                helpDialog.setOnMenuItemClickListener(itemListener);
                helpDialog.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                helpDialog.setTitle(upgradeActivity.getString(R.string.help));
                helpDialog.setMenuList(items);
                helpDialog.show();
                return;
            // For ids beyond 7, the owner is assumed to be a CustomDialog. A null owner is
            // skipped, but a non-dialog owner fails the cast.
            default:
                CustomDialog dialogOwner = (CustomDialog) this.owner;
                if (dialogOwner != null) {
                    dialogOwner.dismiss();
                }
                return;
        }
    }
}
