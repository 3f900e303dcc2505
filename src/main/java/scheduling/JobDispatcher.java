package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * What an upload run (NetworkCheckTask) works with: the context, the event store, the guard that
 * serialises store access, the scheduler for retries, and the uploader that sends one batch.
 */
public final class JobDispatcher {
    public final Context context;
    public final EventStore taskSource;
    public final SynchronizationGuard taskQueue;
    public final WorkScheduler retryScheduler;
    private final Uploader uploader;

    public JobDispatcher(Context context, EventStore taskSource, SynchronizationGuard taskQueue,
                         WorkScheduler retryScheduler, Uploader uploader) {
        this.context = context;
        this.taskSource = taskSource;
        this.taskQueue = taskQueue;
        this.retryScheduler = retryScheduler;
        this.uploader = uploader;
    }

    /**
     * Sends the stored events of the job's backend and records the outcome in the store.
     */
    public BackendResponse runJob(TransportContext job, int retryCount) {
        return uploader.logAndUpdateState(job, retryCount);
    }
}
