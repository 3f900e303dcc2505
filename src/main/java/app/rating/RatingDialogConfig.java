/*
 * Serializable settings for a rating dialog. It holds string and button resource IDs for the
 * overview, store and feedback steps, plus mutable state: whether the user rated or dismissed the
 * dialog, a nullable rating count, and the star threshold, which defaults to THREE.
 */
package app.rating;

import info.belnolor.qwen.R;

import java.io.Serializable;

import model.ButtonText;
import model.ConfirmText;
import model.SubmitText;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

public final class RatingDialogConfig implements Serializable {
    /**
     * showOverview is always true, while overviewTitle is the only resource ID left reassignable.
     */
    public final boolean showOverview = true;
    public int overviewTitle = R.string.rating_dialog_overview_title;
    public final ConfirmText overviewConfirm;
    public final int storeTitle = R.string.rating_dialog_store_title;
    public final int storeMessage = R.string.rating_dialog_store_message;
    public final ButtonText laterButton = new ButtonText(R.string.rating_dialog_button_rate_later);
    public final ButtonText storeRateButton = new ButtonText(R.string.rating_dialog_store_button_rate_now);
    public final int feedbackTitle = R.string.rating_dialog_feedback_title;
    public final ButtonText feedbackCancelButton = new ButtonText(R.string.rating_dialog_feedback_button_cancel);
    public final int feedbackMailMessage = R.string.rating_dialog_feedback_mail_message;
    public final ButtonText feedbackSendButton = new ButtonText(R.string.rating_dialog_feedback_mail_button_send);
    public final int feedbackCustomMessage = R.string.rating_dialog_feedback_custom_message;
    public final SubmitText feedbackSubmitButton;

    public boolean hasRated;
    public boolean dismissed;
    /**
     * ratingCount is a boxed Integer that starts as null, which is distinct from a count of zero.
     */
    public Integer ratingCount;
    public RatingThreshold starThreshold = RatingThreshold.THREE;

    /**
     * ConfirmText and SubmitText get their textRes assigned after construction, so these two final
     * fields are filled here rather than inline like the ButtonText fields.
     */
    public RatingDialogConfig() {
        ConfirmText confirm = new ConfirmText();
        confirm.textRes = R.string.rating_dialog_overview_button_confirm;
        overviewConfirm = confirm;
        SubmitText submit = new SubmitText();
        submit.textRes = R.string.rating_dialog_feedback_custom_button_submit;
        feedbackSubmitButton = submit;
    }
}
