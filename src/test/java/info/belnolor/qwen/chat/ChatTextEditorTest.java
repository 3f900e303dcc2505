/*
 * Drives TextEditorActivity opened through its launcher intent, using Robolectric's content
 * resolver to stand behind the document URIs it saves to and opens. The first test saves new text
 * through ACTION_CREATE_DOCUMENT, edits again, discards the edit when opening another document
 * through ACTION_OPEN_DOCUMENT, then starts a new empty document. The second opens a document and
 * recreates the activity, checking the text and unmodified state survive. Document pickers never
 * run: each started intent is answered with receiveResult carrying the chosen URI.
 */
package info.belnolor.qwen.chat;

import static info.belnolor.qwen.chat.ChatThreadsTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.OtherScreensTest;
import info.belnolor.qwen.view.activities.TextEditorActivity;

/** C6: the text editor, from its launcher entry: save as a new document, the unsaved-changes prompt, open, new. */
@RunWith(RobolectricTestRunner.class)
public class ChatTextEditorTest {
    @Test
    public void saveAsThenOpenAfterDiscardingThenNew() throws Exception {
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class,
                OtherScreensTest.launcherEntry(TextEditorActivity.class)).setup().get();
        activity.editText.setText("first draft");
        // An unsaved edit adds " *" to the title.
        assertEquals("Untitled *", activity.getSupportActionBar().getTitle().toString());

        Uri saved = Uri.parse("content://documents/note.txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Registering the output stream first lets the save's write go to out, so the written
        // bytes can be compared.
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, out);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Saving with no current URI asks for a new document rather than writing anywhere.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(saved));
        // The text is written as UTF-8 once the chosen URI comes back, and the document counts as
        // saved.
        assertEquals("first draft", out.toString("UTF-8"));
        assertFalse(activity.isModified);

        activity.editText.setText("second draft");
        shadowOf(activity).clickMenuItem(R.id.action_open);
        // With unsaved text, opening first prompts; the negative button goes on to the picker
        // without saving.
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        Uri other = Uri.parse("content://documents/other.txt");
        // The input stream is registered before the result is delivered, since the result is what
        // reads the file.
        shadowOf(activity.getContentResolver()).registerInputStream(other,
                new ByteArrayInputStream("from disk".getBytes(StandardCharsets.UTF_8)));
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(other));
        assertEquals("from disk", activity.editText.getText().toString());
        assertFalse(activity.isModified);

        shadowOf(activity).clickMenuItem(R.id.action_new);
        assertEquals("", activity.editText.getText().toString());
        // New clears both the text and the current URI, so the next save asks for a location
        // again.
        assertEquals(null, activity.currentUri);
    }

    @Test
    public void rotatingAnOpenedDocumentKeepsItUnmodified() {
        ActivityController<TextEditorActivity> controller = Robolectric.buildActivity(TextEditorActivity.class,
                OtherScreensTest.launcherEntry(TextEditorActivity.class)).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_open);
        Intent open = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri doc = Uri.parse("content://documents/kept.txt");
        shadowOf(controller.get().getContentResolver()).registerInputStream(doc,
                new ByteArrayInputStream("as on disk".getBytes(StandardCharsets.UTF_8)));
        shadowOf(controller.get()).receiveResult(open, Activity.RESULT_OK, new Intent().setData(doc));
        // recreate mimics a rotation: the new instance must restore the text without counting it
        // as an edit.
        TextEditorActivity rotated = controller.recreate().get();
        assertEquals("as on disk", rotated.editText.getText().toString());
        assertFalse(rotated.isModified);
        // After the recreate the title reads "Untitled" with no " *".
        assertEquals("Untitled", rotated.getSupportActionBar().getTitle().toString());
    }
}
