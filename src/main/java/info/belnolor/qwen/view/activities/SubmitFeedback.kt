/*
 * Sends the form's content and e-mail through AiClient and handles the result. Success clears both
 * fields and thanks the user; failure shows the error message instead. Both paths hide the loading
 * indicator.
 */
package info.belnolor.qwen.view.activities

import app.chat.AiClient
import app.chat.AppUtils
import dialogs.LoadingIndicator

suspend fun submitFeedback(content: String, email: String, activity: FeedbackActivity) {

    AiClient.sendFeedback(content, email).onSuccess {

        // The fields are cleared only on success, so text from a failed send stays in place for a
        // retry.
        activity.binding.emailTxt.setText("")
        activity.binding.contentTxt.setText("")
        LoadingIndicator.hide()

        AppUtils.showToast(activity, "Thanks for the feedback")

    }.onFailure {
        LoadingIndicator.hide()
        AppUtils.showToast(activity, "Feedback not sent: ${it.message}")
    }
}
