/*
 * Holds one immutable scheduling setting: a delta, a maximum allowed delay and a set of ConfigFlag
 * values, exposed through the ConfigValueBase getters. Equality and hashing are based on those
 * three values, and equals accepts any ConfigValueBase.
 */
package scheduling;

import java.util.Set;

import scheduling.SchedulerConfigBase.ConfigFlag;
import scheduling.SchedulerConfigBase.ConfigValueBase;

public final class ConfigValue extends ConfigValueBase {

    public final long delta;
    
    public final Set<ConfigFlag> flags;
    public final long maxAllowedDelay;

    /**
     * Argument order is delta, then maxAllowedDelay, then flags. The flag set is stored as given,
     * with no null check.
     */
    public ConfigValue(long paramLong1, long paramLong2, Set paramSet) {
        delta = paramLong1;
        maxAllowedDelay = paramLong2;
        flags = paramSet;
    }
    
    @Override
    public final long getDelta() {
        return delta;
    }
    
    @Override
    public final Set<ConfigFlag> getFlags() {
        return flags;
    }
    
    @Override
    public final long getMaxAllowedDelay()
    {
        return maxAllowedDelay;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so another ConfigValueBase subclass with the same three
        // values is equal.
        if ((obj instanceof ConfigValueBase)) {
            ConfigValueBase configValue = (ConfigValueBase) obj;
            return delta == configValue.getDelta() &&
            maxAllowedDelay == configValue.getMaxAllowedDelay() &&
            flags.equals(configValue.getFlags());
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        long l = delta;
        // Folds the 64-bit value by XOR-ing its high and low halves. A delta of 2^32 + 1 gives 1 ^
        // 1 = 0.
        int i = (int)(l ^l >>> 32);
        l = maxAllowedDelay;
        // Mixes each part in turn with XOR and multiplication by 1000003, with flags last.
        return ((i ^ 0xF4243) * 1000003 ^ (int)(l ^l >>> 32)) * 1000003 ^ flags.hashCode();
    }
    
    @Override
    public final String toString() {
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
