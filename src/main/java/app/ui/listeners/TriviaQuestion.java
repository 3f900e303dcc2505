/*
 * Holds one trivia question: its text, its answer options and its correct answer. equals, hashCode
 * and toString are all based on these three fields. Two instances are equal when they have the
 * same text, equal option lists in the same order and the same answer.
 */
package app.ui.listeners;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TriviaQuestion {
    public final String question;
    public final List<String> options;
    public final String correctAnswer;

    public TriviaQuestion(String question, List<String> options, String correctAnswer) {
        this.question = question;
        this.options = options;
        this.correctAnswer = correctAnswer;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof TriviaQuestion)) {
            return false;
        } else {
            TriviaQuestion that = (TriviaQuestion) other;
            if(!Intrinsics.areEqual(this.question, that.question)) {
                return false;
            } else if(!Intrinsics.areEqual(this.options, that.options)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.correctAnswer, that.correctAnswer);
            }
        }
    }

    @Override
    public final int hashCode() {
        // With field hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026. Each field's hashCode
        // is called directly, so all three must be non-null here, while equals accepts nulls
        // through areEqual.
        return ((this.question.hashCode() * 31 + this.options.hashCode()) * 31) + this.correctAnswer.hashCode();
    }

    @Override
    public final String toString() {
        return "TriviaQuestion(question=" + this.question + ", options=" + this.options + ", correctAnswer=" + this.correctAnswer + ")";
    }
}
