package results;

import androidx.activity.result.ActivityResultCallback;

import com.kongzue.dialogx.dialogs.MessageDialog;

import app.ui.listeners.SettingsOpenListener;
import info.belnolor.qwen.view.activities.PageActivity;

/**
 * The answer to the camera permission the web tool page asks before taking a photo: granted opens
 * the camera, denied offers this app's settings, where it can be granted.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final PageActivity activity;

    public ResultCallback(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            activity.takePhoto();
        } else {
            MessageDialog.show("Camera", "Allow the camera in this app's settings to take a photo.", "Settings", "Close")
                    .setOkButton(new SettingsOpenListener(activity));
        }
    }
}
