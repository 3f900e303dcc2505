/*
 * Handles a choice in one quiz row's radio group. It finds which of the holder's option buttons
 * carries the checked id and stores that button's text in the adapter's answer map under this
 * row's position. It then runs the adapter's answer callback. QuestionAdapter builds a new
 * instance on every bind, after the saved checks are restored, so the stored position is the one
 * the row was bound to.
 */
package app.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Iterator;

public final class AnswerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final QuestionAdapter.QuestionViewHolder holder;

    public final QuestionAdapter adapter;

    /**
     * The adapter position captured at bind time; it keys the entry in selectedAnswers.
     */
    public final int position;

    public AnswerCheckListener(QuestionAdapter.QuestionViewHolder questionViewHolder, QuestionAdapter questionAdapter, int position) {
        this.holder = questionViewHolder;
        this.adapter = questionAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Object next;
        QuestionAdapter.QuestionViewHolder questionViewHolder = this.holder;
        QuestionAdapter questionAdapter = this.adapter;
        // Find the option button that was checked.
        Iterator<RadioButton> it = questionViewHolder.optionButtons.iterator();
        // Linear search over the row's option buttons; the loop ends with next holding the match
        // or null.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (((RadioButton) next).getId() == checkedId) {
                    break;
                }
            }
        }
        TextView textView = (RadioButton) next;
        // If no button has checkedId, for example -1 after the group is cleared, next is null and
        // String.valueOf stores the four-letter text "null" instead of removing the entry.
        String string = String.valueOf(textView != null ? textView.getText() : null);
        Integer num = this.position;
        questionAdapter.selectedAnswers.put(num, string);
        // The callback runs after the put, so whatever it reads from selectedAnswers already
        // includes this answer.
        questionAdapter.answerCallback.invoke();
    }
}
