/*
 * A RecyclerView adapter for multiple-choice quiz questions, each row showing the question and up
 * to three radio options. Chosen answers live in the adapter's map keyed by position, not in the
 * views. Each bind therefore restores the checks from that map and then attaches a fresh
 * AnswerCheckListener, which writes back into the map and runs the callback. Rows are inflated
 * from item_question.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.belnolor.qwen.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import util.CollectionUtils;

public final class QuestionAdapter extends RecyclerView.Adapter {
    /**
     * Run after every recorded answer; it takes no arguments.
     */
    public final Function0<Unit> answerCallback;
    public final List<TriviaQuestion> questions;
    // Chosen answer text by question position.
    public final LinkedHashMap selectedAnswers;

    /**
     * Caches the question text view, the radio group and the three option buttons of one row.
     * optionButtons is in layout order, and its index matches the option index.
     */
    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final List<RadioButton> optionButtons;
        public final RadioGroup optionGroup;
        public final TextView questionText;

        public QuestionViewHolder(View view) {
            super(view);
            View questionView = view.findViewById(android.R.id.text1);
            this.questionText = (TextView) questionView;
            View groupView = view.findViewById(R.id.radio_group);
            this.optionGroup = (RadioGroup) groupView;
            this.optionButtons = CollectionUtils.listOf(new RadioButton[]{(RadioButton) view.findViewById(R.id.option1), (RadioButton) view.findViewById(R.id.option2), (RadioButton) view.findViewById(R.id.option3)});
        }
    }

    public QuestionAdapter(List<TriviaQuestion> list, Function0<Unit> callback) {
        super();
        this.questions = list;
        this.answerCallback = callback;
        // Starts empty; positions with no answer yet return null here, and their options all bind
        // unchecked.
        this.selectedAnswers = new LinkedHashMap();
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        TriviaQuestion triviaQuestion = this.questions.get(position);
        questionViewHolder.questionText.setText(triviaQuestion.question);
        // The recycled row's listener belongs to its previous position: detach it before the checks.
        questionViewHolder.optionGroup.setOnCheckedChangeListener(null);
        int index = 0;
        // A question may have at most three options, one per button; a fourth would make
        // optionButtons.get(3) throw.
        for (Object obj : triviaQuestion.options) {
            int nextIndex = index + 1;
            // This guards against int overflow of the index; once negative it throws instead of
            // indexing.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            String str = (String) obj;
            questionViewHolder.optionButtons.get(index).setText(str);
            // A button is checked only when its text equals the saved answer for this position, so
            // duplicate option texts would all match.
            questionViewHolder.optionButtons.get(index).setChecked(Intrinsics.areEqual(this.selectedAnswers.get(Integer.valueOf(position)), str));
            index = nextIndex;
        }
        // The listener is attached only after every check is set, so restoring the checks records
        // nothing and does not run the callback.
        questionViewHolder.optionGroup.setOnCheckedChangeListener(new AnswerCheckListener(questionViewHolder, this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new QuestionViewHolder(view);
    }
}
