package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for FileLoader (com.krishna.fileloader; served by no registry here): downloads a URL
 * with OkHttp on a background thread into a file of the app's storage and hands the file to the
 * listener on the main thread. A failed HTTP answer is an error whose message is OkHttp's
 * description of the response ("Response{... code=404, ...}").
 * Use: FileLoader.with(ctx).load(url, true).fromDirectory("dir", FileLoader.DIR_INTERNAL).asFile(listener);
 * each load fetches the URL again (the app always passes forceLoad true).
 */
public final class FileLoader {
    public static final int DIR_INTERNAL = 1;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String uri;
    private String directoryName = "file_loader";

    private FileLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String uri, boolean forceLoad) {
        this.uri = uri;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        FileLoadRequest request = new FileLoadRequest(uri, directoryName);
        EXECUTOR.execute(() -> {
            try {
                File file = fetch(request);
                main.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (Exception e) {
                main.post(() -> listener.onError(request, e));
            }
        });
    }

    private File fetch(FileLoadRequest request) throws IOException {
        File dir = new File(context.getFilesDir(), request.getDirectoryName());
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = Uri.parse(request.getUri()).getLastPathSegment();
        File file = new File(dir, name == null || name.isEmpty() ? "index" : name);
        try (Response response = CLIENT.newCall(new Request.Builder().url(request.getUri()).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException(response.toString());
            File partial = new File(dir, file.getName() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            if (!partial.renameTo(file)) throw new IOException("cannot store " + file);
        }
        return file;
    }
}
