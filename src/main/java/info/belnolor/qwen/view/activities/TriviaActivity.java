/*
 * Shows a fixed five-question quiz in a list and enables submission only once the adapter holds as
 * many answers as there are questions. The adapter receives the question list and a callback that
 * re-runs refreshSubmitState. When neither AppState.streaming nor AppState.connected is set, the
 * screen reads the last attempt time from shared preferences and closes itself if it lies within
 * the past 24 hours. Otherwise the three buttons get their listeners, and try-again, learn-more
 * and the score start hidden.
 */
package info.belnolor.qwen.view.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content2.BaseActivity;

import app.click.ScreenActionListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import handlers.MenuClickListener;

import info.belnolor.qwen.R;

import java.util.List;

import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.QuestionAdapter;
import app.ui.listeners.TriviaQuestion;

import runtime.Lambda;

import app.chat.AppState;
import util.CollectionUtils;


public final class TriviaActivity extends BaseActivity {
	public static final int DEFAULT_INT = 0;
	public RecyclerView recyclerView;
	public Button submitButton, tryAgainButton, learnMoreButton;
	public TextView scoreTextView;
	public QuestionAdapter adapter;
	/**
	 * Each entry holds the question text, three options and the correct answer, which matches one
	 * option exactly.
	 */
	public final List<TriviaQuestion> questions = CollectionUtils.listOf(
		new TriviaQuestion("What does HTML stand for?", CollectionUtils.listOf(
			"Hyper Text Markup Language", "High Text Machine Language", "Hyperlink and Text Markup Language"
		), "Hyper Text Markup Language"),
		new TriviaQuestion("Which company developed the Java programming language?", CollectionUtils.listOf(
			"Microsoft", "Sun Microsystems", "IBM"
		), "Sun Microsystems"),
		new TriviaQuestion("What is the primary function of a firewall?", CollectionUtils.listOf(
			"Data encryption", "Network security", "File compression"
		), "Network security"),
		new TriviaQuestion("What does AI stand for in tech?", CollectionUtils.listOf(
			"Automated Integration", "Artificial Intelligence", "Advanced Interface"
		), "Artificial Intelligence"),
		new TriviaQuestion("Which protocol is used for secure web browsing?", CollectionUtils.listOf(
			"HTTP", "FTP", "HTTPS"
		), "HTTPS")
	);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(
			savedInstanceState
		);
		setContentView(
			R.layout.activity_trivia
		);
		recyclerView = findViewById(
			R.id.questions_recycler_view
		);
		submitButton = findViewById(
			R.id.submit_button
		);
		tryAgainButton = findViewById(
			R.id.try_again_button
		);
		learnMoreButton = findViewById(
			R.id.learn_more_button
		);
		scoreTextView = findViewById(
			R.id.score_text_view
		);
		recyclerView.setLayoutManager(
			new LinearLayoutManager(this)
		);
		// Adapts refreshSubmitState to the no-argument callback type QuestionAdapter takes.
		final class AnswerChangedCallback extends Lambda implements Function0<Unit> {
			AnswerChangedCallback() {
				super(0);
			}
			@Override
			public Unit invoke() {
				refreshSubmitState();
				return Unit.INSTANCE;
			}
		}
		Function0<Unit> onAnswerChanged = new AnswerChangedCallback();
		adapter = new QuestionAdapter(
			questions, onAnswerChanged
		);
		recyclerView.setAdapter(
			adapter
		);
		// Without premium, only one quiz attempt is allowed per day.
		if (!AppState.streaming && !AppState.connected) {
			// Mode 0 keeps the file private to the app; lastAttempt defaults to 0, so with nothing
			// stored the difference is the whole current time and the check passes.
			SharedPreferences prefs = getSharedPreferences(
				"TriviaPrefs", 0
			);
			long millis = prefs.getLong("lastAttempt", 0L);
			// 86,400,000 ms is 24 hours: an attempt one hour ago gives 3,600,000 and blocks, one
			// 25 hours ago gives 90,000,000 and passes, and exactly 24 hours still blocks because
			// of <=.
			if (System.currentTimeMillis() - millis <= 86400000) {
				Toast.makeText(
					this, "Upgrade for unlimited quizzes!", 1
				).show();
				// Duration 1 above is Toast.LENGTH_LONG; finish then return skips all the button
				// wiring below since the screen is closing.
				finish();
				return;
			}
		}
		submitButton.setOnClickListener(new ScreenActionListener(this, 6));
		tryAgainButton.setOnClickListener(new MenuClickListener(8, this));
		learnMoreButton.setOnClickListener(new ActivityClickListener(this, 5));
		// 8 is View.GONE; these three views start hidden.
		tryAgainButton.setVisibility(8);
		learnMoreButton.setVisibility(8);
		scoreTextView.setVisibility(8);
		// Sets the starting enabled state from whatever selectedAnswers holds before any change.
		refreshSubmitState();
	}
	public void refreshSubmitState() {
		// With five questions, submit stays disabled until selectedAnswers reaches size 5.
		submitButton.setEnabled(adapter.selectedAnswers.size() == questions.size());
	}
}
