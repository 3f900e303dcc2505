package listeners;

import android.content.Intent;

import info.belnolor.qwen.view.activities.TextEditorActivity;
import kotlin.Unit;
import functions.Consumer;
import kotlin.jvm.internal.Lambda;

/**
 * The text editor's "open": lets the user pick a text document. The pick comes back to
 * TextEditorActivity.onActivityResult under request code 1.
 */
public final class OpenDocumentAction extends Lambda<Unit> implements Consumer<Unit> {
    public final TextEditorActivity activity;

    public OpenDocumentAction(TextEditorActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("text/*");
        activity.startActivityForResult(intent, 1);
        return Unit.INSTANCE;
    }
}
