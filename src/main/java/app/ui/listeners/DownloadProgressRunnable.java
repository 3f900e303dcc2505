/*
 * DownloadCallback posts this to the UI thread once per chunk; it sets the progress bar to the
 * given percentage and also shows that value as text.
 */
package app.ui.listeners;

import databinding.generated.DownloadBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.DownloadActivity;

public final class DownloadProgressRunnable implements Runnable {
    public final DownloadActivity activity;
    public final int progress;

    public DownloadProgressRunnable(DownloadActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        DownloadBinding downloadBinding = activity.binding;
        downloadBinding.progressBar.setProgress(progress);
        DownloadBinding downloadBinding1 = activity.binding;
        // For progress 25 the status reads the localized progress label followed by ": 25%".
        downloadBinding1.statusText.setText(activity.getString(R.string.progress) + ": " + progress + "%");
    }
}
