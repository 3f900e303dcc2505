package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs AsyncTasks one after another on a worker thread and delivers their results on the main
 * thread.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static <T> void execute(AsyncTask<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = task.doInBackground();
                main.post(() -> task.onPostExecute(result));
            } catch (Throwable t) {
                main.post(() -> task.onError(t));
            }
        });
    }
}
