package billing;

/**
 * Stand-in for the in-app billing wrapper's connection-state listener: told whether the billing
 * service is connected (and so whether purchases can be started and owned items re-queried).
 */
public interface RestoreListener {
    void setUpdating(boolean updating);
}
