package scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Queues a job again, with the given retry count, for when a network is available.
 */
public final class NetworkRetry implements SynchronizationGuard.CriticalSection<Object> {
    public final JobDispatcher worker;
    public final int retryCount;
    public final TransportContext job;

    public NetworkRetry(JobDispatcher worker, int retryCount, TransportContext job) {
        this.worker = worker;
        this.retryCount = retryCount;
        this.job = job;
    }

    @Override
    public Object execute() {
        worker.retryScheduler.schedule(job, retryCount);
        return null;
    }
}
