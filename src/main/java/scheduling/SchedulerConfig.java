/*
 * Holds a scheduler's clock and its settings for each Priority. Both are required and checked for
 * null at construction, and equality against any SchedulerConfigBase compares both.
 */
package scheduling;

import java.util.Map;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The configuration of the scheduler
 */
public final class SchedulerConfig extends SchedulerConfigBase {
    public final Clock clock;
    public final Map<Priority, ConfigValueBase> values;

    public SchedulerConfig(Clock paramClock, Map<Priority, ConfigValueBase> paramMap) {
        // The clock is checked first, so when both arguments are null the message is "Null clock".
        if (paramClock == null) {
            throw new NullPointerException("Null clock");
        }
    
        clock = paramClock;
        if (paramMap == null) {
            throw new NullPointerException("Null values");
        }
        
        values = paramMap;
    }
    
    @Override
    public final Clock getClock() {
        return clock;
    }

    @Override
    public final Map<Priority, ConfigValueBase> getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SchedulerConfigBase)) {
            SchedulerConfigBase schedulerConfig = (SchedulerConfigBase) obj;
            // Compares through the getters, so any SchedulerConfigBase with an equal clock and map
            // is equal.
            return (clock.equals(schedulerConfig.getClock())) && (values.equals(schedulerConfig.getValues()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the clock hash and the map hash with XOR and multiplication by 1000003.
        return (clock.hashCode() ^ 0xF4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
