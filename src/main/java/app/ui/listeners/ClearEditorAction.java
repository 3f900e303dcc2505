/*
 * Resets the text editor to a new, empty document: it clears the text, forgets the open file's
 * URI, marks the document unmodified and refreshes the title. If the editor view has not been set
 * yet, it throws the uninitialized-property error before changing any state.
 */
package app.ui.listeners;

import android.widget.TextView;

import info.belnolor.qwen.view.activities.TextEditorActivity;

public final class ClearEditorAction extends kotlin.jvm.internal.Lambda implements functions.Consumer {
    
    public final TextEditorActivity activity;
    
    public ClearEditorAction(TextEditorActivity textEditorActivity) {
        super(0);
        this.activity = textEditorActivity;
    }
    
    @Override 
    public final Object invoke() {
        TextEditorActivity activity = this.activity;
        
        TextView textView = activity.editText;
        if (textView != null) {
            textView.setText("");
            activity.currentUri = null;
            activity.isModified = false;
            // updateTitle runs last so that it reads the already-reset URI and modified flag.
            activity.updateTitle();
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
        throw null;
    }
}
