package scheduling;

import android.app.Activity;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.InputStream;

import app.chat.AppUtils;
import info.belnolor.qwen.view.activities.PageActivity;
import kotlin.io.ByteStreamsKt;

/**
 * The image picked for the web tool page: its bytes go to the page as base64 (DispatchRunnable
 * hands them to the page's handleFiles). A cancelled pick does nothing.
 */
public final class ImagePickCallback implements ActivityResultCallback<ActivityResult> {
    public final PageActivity activity;

    public ImagePickCallback(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData().getData())) {
            String base64 = Base64.encodeToString(ByteStreamsKt.readBytes(in), Base64.NO_WRAP);
            new DispatchRunnable(base64, 2, activity).run();
        } catch (Exception e) {
            AppUtils.showToast(activity, "Error reading image: " + e.getLocalizedMessage());
        }
    }
}
