package tasks;

/**
 * A job for TaskRunner: doInBackground runs on a worker thread, then onPostExecute with its result
 * or onError with what it threw runs on the main thread.
 */
public abstract class AsyncTask<T> {
    public abstract T doInBackground() throws Exception;

    public abstract void onPostExecute(T result);

    public abstract void onError(Throwable throwable);
}
