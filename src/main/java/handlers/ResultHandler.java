package handlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.ByteArrayOutputStream;

import info.belnolor.qwen.view.activities.PageActivity;
import scheduling.DispatchRunnable;

/**
 * The photo taken for the web tool page (the camera's preview bitmap): it goes to the page as a
 * base64 JPEG, as a picked image does. A cancelled photo does nothing.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final PageActivity activity;

    public ResultHandler(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getExtras() == null) {
            return;
        }
        Object photo = result.getData().getExtras().get("data");
        if (!(photo instanceof Bitmap)) return;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        new DispatchRunnable(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), 2, activity).run();
    }
}
