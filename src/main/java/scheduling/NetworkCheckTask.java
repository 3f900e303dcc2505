/*
 * Makes one attempt at a transport job. It first cleans up the event store inside a critical
 * section. If there is no connected network, it runs NetworkRetry inside a critical section;
 * otherwise it runs the job directly. A failure to enter the critical section reschedules the job
 * with the attempt count raised by one, and onDone runs whatever the outcome.
 */
package scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkCheckTask implements Runnable {
    public final JobDispatcher worker;
    public final com.google.android.datatransport.runtime.TransportContext job;
    public final int retryCount;
    public final Runnable onDone;

    public NetworkCheckTask(JobDispatcher paramJobDispatcher, com.google.android.datatransport.runtime.TransportContext paramJobRequest, int paramInt,
                     Runnable paramRunnable) {
        worker = paramJobDispatcher;
        job = paramJobRequest;
        retryCount = paramInt;
        onDone = paramRunnable;
    }

    @Override
    public final void run() {
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard taskQueue = worker.taskQueue;

        try {
            com.google.android.datatransport.runtime.scheduling.persistence.EventStore fieldTaskSource = worker.taskSource;

            taskQueue.runCriticalSection(new ActionCallback(0, fieldTaskSource));

            // check network connection
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)worker.context.getSystemService("connectivity");
            // Returns null when there is no active default network.
            final NetworkInfo activeNetworkInfo =  connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // no network connection
                taskQueue.runCriticalSection(

                        new NetworkRetry(worker, retryCount, job)
                );


            } else {
                worker.runJob(job, retryCount);
            }
        } catch (com.google.android.datatransport.runtime.synchronization.SynchronizationException e) {
            // With retryCount 2, the job is scheduled again as attempt 3.
            worker.retryScheduler.schedule(job, (retryCount + 1));
        } finally {
            // Because it sits in finally, onDone runs after success, after a retry, and when
            // another exception escapes.
            onDone.run();
        }
    }
}
