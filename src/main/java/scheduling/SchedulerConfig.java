package scheduling;

import java.util.Map;

import k4.d_2;
import w4.a_2;

/**
 * The configuration of the scheduler
 */
public final class SchedulerConfig extends SchedulerConfigBase {
    public final a_2 clock;
    public final Map<d_2, ConfigValueBase> values;

    /**
     * Both arguments are required; rejecting null here lets equals, hashCode and toString use the
     * fields without checks. The map is stored as passed, so later changes to it change equality
     * and hash.
     */
    public SchedulerConfig(a_2 paramClock, Map<d_2, ConfigValueBase> paramMap) {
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
    public final a_2 getClock() {
        return clock;
    }

    @Override
    public final Map<d_2, ConfigValueBase> getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfigBase with an equal clock and equal values counts as equal, whatever
        // its class.
        if ((obj instanceof SchedulerConfigBase)) {
            SchedulerConfigBase schedulerConfig = (SchedulerConfigBase) obj;
            return (clock.equals(schedulerConfig.getClock())) && (values.equals(schedulerConfig.getValues()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (clock.hashCode() ^ 0xF4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
