/*
 * Runs on the UI thread after a download finishes: it marks the status text as completed, hides
 * the progress container and shows a dialog naming the saved file.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.AppState;
import app.chat.AppUtils;
import databinding.generated.DownloadBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.DownloadActivity;

import java.io.File;

public final class DownloadCompleteRunnable implements Runnable{
    public final DownloadActivity activity;
    public final File file;
    public DownloadCompleteRunnable(DownloadActivity activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        File file = this.file;

        DownloadBinding binding = activity.binding;


        binding.statusText.setText(activity.getString(R.string.download_completed) + " \u2713");
        activity.binding.progressContainer.setVisibility(View.GONE);


        String path = file.getPath();
        // AppUtils.fileName derives the display name from the full saved path.
        String fName = AppUtils.fileName(path);
        activity.showDialog( activity.getString(R.string.download_completed) + " \u2713",
                fName +" "+ activity.getString(R.string.download_completed),
                "NORMAL", null);

        // Resets the shared favorites list so that it holds only the entry MusicPlayerActivity;
        // any earlier entries are discarded.
        AppState.favorites.clear();
        AppState.favorites.add("MusicPlayerActivity");
    }
}
