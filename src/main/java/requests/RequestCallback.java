package requests;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.InputStreamReader;

import app.chat.AppUtils;
import app.ui.listeners.DeferredActionTask;
import info.belnolor.qwen.view.activities.PageActivity;
import kotlin.io.TextStreamsKt;

/**
 * The text file picked for the web tool page: its text goes to the page's handleFileContent
 * (DeferredActionTask), escaped for the string literal it is placed in. A cancelled pick does
 * nothing.
 */
public final class RequestCallback implements ActivityResultCallback<ActivityResult> {
    public final PageActivity activity;

    public RequestCallback(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData().getData())) {
            String quoted = JSONObject.quote(TextStreamsKt.readText(new InputStreamReader(in, "UTF-8")));
            new DeferredActionTask(activity, quoted.substring(1, quoted.length() - 1), 1).run();
        } catch (Exception e) {
            AppUtils.showToast(activity, "Error reading file: " + e.getLocalizedMessage());
        }
    }
}
