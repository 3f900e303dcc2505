/*
 * Reads a [url, file name] pair from the intent, zeroes the progress bar, shows the file name in
 * the status line, then hands an OkHttp request to DownloadCallback. Too few params close the
 * screen, and an address OkHttp rejects shows a dialog instead.
 */
package info.belnolor.qwen.view.activities;

import android.os.Bundle;

import java.util.ArrayList;

import app.content2.BaseActivity;
import app.ui.listeners.DownloadCallback;
import databinding.generated.DownloadBinding;
import info.belnolor.qwen.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Downloads one file to filesDir/music and shows its progress. Params: [url, file name].
 * DownloadCallback writes the file and posts DownloadProgressRunnable and DownloadCompleteRunnable.
 */
public final class DownloadActivity extends BaseActivity {
    public DownloadBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        binding = DownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<String> params = getReceivedParams(getIntent());
        // Both params are read by index below, so fewer than two would throw; the return stops
        // setup after finish().
        if (params.size() < 2) {
            finish();
            return;
        }
        String url = params.get(0);
        String fileName = params.get(1);
        binding.progressBar.setProgress(0);
        binding.statusText.setText(getString(R.string.download) + ": " + fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Not an http(s) address.
            showDialog(getString(R.string.could_not_download), errorMessage(e), "NORMAL", null);
            return;
        }
        // enqueue returns at once and runs the call off the main thread, so onCreate ends before
        // any bytes arrive.
        new OkHttpClient().newCall(request).enqueue(new DownloadCallback(this, fileName));
    }
}
