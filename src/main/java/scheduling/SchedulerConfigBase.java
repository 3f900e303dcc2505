package scheduling;

import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The scheduler's configuration: a clock and one ConfigValueBase for each priority. The real
 * library's SchedulerConfig keeps these getters package-private, so its copies here extend this.
 */
public abstract class SchedulerConfigBase {

    public abstract Clock getClock();

    public abstract Map<Priority, ConfigValueBase> getValues();

    /**
     * The conditions a scheduled job can wait for.
     */
    public enum ConfigFlag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /**
     * The delay, the longest allowed delay and the flags of one priority.
     */
    public abstract static class ConfigValueBase {

        public abstract long getDelta();

        public abstract long getMaxAllowedDelay();

        public abstract Set<ConfigFlag> getFlags();
    }
}
