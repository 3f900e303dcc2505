/*
 * OkHttp callback that saves a downloaded body into a music folder under the activity's private
 * files directory and reports progress and outcome to DownloadActivity. onResponse runs off the
 * main thread, so each UI change is posted through runOnUiThread. It posts one
 * DownloadProgressRunnable for each chunk read, then one DownloadCompleteRunnable after both
 * streams are closed. An unsuccessful HTTP status, or a transport failure reported to onFailure,
 * shows an error dialog instead.
 */
package app.ui.listeners;

import android.util.Log;

import app.content2.BaseActivity;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.DownloadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadCallback implements okhttp3.Callback{
    public final DownloadActivity activity;
    public final String fileName;
    public DownloadCallback(DownloadActivity activity, String fileName){

        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            okhttp3.ResponseBody body = response.body();
            InputStream input = body != null ? body.byteStream() : null;
            // If the folder still does not exist after this, the FileOutputStream below throws
            // FileNotFoundException, an IOException that propagates out of onResponse.
            File saveDirectory = new File(activity.getFilesDir(), "music");
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }

            // An existing file with the same name is overwritten, because FileOutputStream
            // truncates by default.
            File file = new File(saveDirectory, fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // Each pass reads at most 1024 bytes and posts one progress update, so a
                // 10240-byte body yields ten UI posts.
                byte[] buffer = new byte[1024];
                long totalBytesRead = 0;
                while (true) {
                    Integer read = input != null ? input.read(buffer) : null;
                    int bytesRead = read != null ? read : -1;
                    // A missing body has nothing to read.
                    if (read == null) break;
                    if (read != null && read == -1) {
                        break;
                    }
                    totalBytesRead += bytesRead;
                    Long contentLength = body != null ? body.contentLength() : null;
                    // Calculated in long so that 100 * bytes cannot overflow int. For example, 512 of
                    // 2048 bytes gives 25. An unknown length (-1) shows 0.
                    int progress = contentLength != null && contentLength > 0 ? (int) (100 * totalBytesRead / contentLength) : 0;
                    activity.runOnUiThread(new DownloadProgressRunnable(activity, progress));
                    outputStream.write(buffer, 0, bytesRead);
                }
            } finally {
                // The finally block closes both streams even when a read or write throws, and the
                // completion runnable is posted only when the loop ends without an exception.
                if (input != null) {
                    input.close();
                }
                outputStream.close();
            }
            activity.runOnUiThread(new DownloadCompleteRunnable(activity, file));

        } else {

            // When response.isSuccessful() is false, the code in response.code() is logged and shown to the user.
            int code = response.code();
            // In this branch no file is created and nothing is written to disk.
            Log.e("DownloadActivity", "Download failed: " + code);
            String message = activity.getString(R.string.download_failed) +" "+
                    activity.getString(R.string.response_code) +"  "+ code;
            String errorTitle = activity.getString(R.string.could_not_download);
            activity.runOnUiThread(() -> activity.showDialog(errorTitle, message, "NORMAL", null));

        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // OkHttp calls this for connection failures, timeouts and cancellation; the message comes
        // from BaseActivity.errorMessage and the dialog is shown on the UI thread.
        Log.e("DownloadActivity", "Error downloading file: " + e.getMessage());
        BaseActivity baseActivity = this.activity;
        String errorTitle = "Whoops!";
        String message = baseActivity.errorMessage(e);
        baseActivity.runOnUiThread(() -> baseActivity.showDialog(errorTitle, message, "NORMAL", null));
    }
}
