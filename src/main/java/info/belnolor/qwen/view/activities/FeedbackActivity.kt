/*
 * Shows a feedback form screen. onCreate sets up the window before the base class runs, inflates
 * the layout, fills in today's date and a header, and attaches click listeners to the send button
 * and close icon. SubmitFeedback wraps submitFeedback as a suspend function of a scope, so the
 * caller can launch it as a coroutine with the form's text. binding is set in onCreate and read by
 * onResume and submitFeedback, so both need onCreate to have run first.
 */
package info.belnolor.qwen.view.activities

import android.os.Bundle
import app.chat.AppState
import app.ui.listeners.SectionClickListener
import app.ui.listeners.SendClickListener
import databinding.generated.FeedbackBinding
import info.belnolor.qwen.R
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.CollectionUtils
import app.content2.BaseActivity

class FeedbackActivity : BaseActivity() {
    companion object {
        /** The screen's code, read by its send listener. */
        const val CODE = 0
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        setupWindow()
        super.onCreate(savedInstanceState)

        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Today's date as year-month-day, month counted from 1
        val calendar = Calendar.getInstance()
        // Fields are not zero-padded, so month index 2 and day 5 show as "-3-5".
        binding.dateTV.text = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        binding.headerTV.text = getString(R.string.content_reporting_header)

        binding.sendBtn.setOnClickListener(SectionClickListener(this, 1))
        binding.closeImg.setOnClickListener(SendClickListener(0, this))

    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and passes the shared transition key from AppState.
        handleBackPress(AppState.transitionKey)
    }

    /** The send button's job, launched from Java: submitFeedback with the form's text and e-mail. */
    class SubmitFeedback(
        private val content: String,
        private val email: String,
        private val activity: FeedbackActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope argument is not used; the call just suspends until submitFeedback finishes.
         */
        override suspend fun invoke(scope: CoroutineScope) = submitFeedback(content, email, activity)
    }

    override fun onResume() {
        super.onResume()
        val filePath = AppState.backgroundPath
        // The path is re-read on every resume, so a change made in AppState elsewhere shows when
        // the user returns here.
        applyBackground(binding.bg, filePath)
    }


}
