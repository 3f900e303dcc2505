package scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkCheckTask implements Runnable {
    public final JobDispatcher worker;
    public final n4.s_2 job;
    public final int retryCount;
    public final Runnable onDone;

    public NetworkCheckTask(JobDispatcher paramJobDispatcher, n4.j_2 paramJobRequest, int paramInt,
                     Runnable paramRunnable) {
        worker = paramJobDispatcher;
        job = paramJobRequest;
        retryCount = paramInt;
        onDone = paramRunnable;
    }

    @Override
    public final void run() {
        v4.b_2 taskQueue = worker.taskQueue;

        try {
            u4.d_2 fieldTaskSource = worker.taskSource;

            taskQueue.m(new ActionCallback(0, fieldTaskSource));

            // check network connection
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)worker.context.getSystemService("connectivity");
            final NetworkInfo activeNetworkInfo =  connectivityManager.getActiveNetworkInfo();
            // With no active or no connected network, the job is queued for a network retry with
            // the same count instead of running.
            if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // no network connection
                taskQueue.m(

                        new NetworkRetry(worker, retryCount, job)
                );


            } else {
                worker.runJob(job, retryCount);
            }
        } catch (v4.a_2 e) {
            // Only this failure path raises the retry count.
            worker.retryScheduler.schedule(job, (retryCount + 1));
        } finally {
            // onDone runs on every path, including exceptions this method does not catch.
            onDone.run();
        }
    }
}
