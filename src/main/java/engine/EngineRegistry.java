/*
 * An abstract flexmark PostProcessorFactory whose node-type map is filled by registerAll, mapping
 * each class to an empty set. It reports no before or after dependents and no global-scope effect.
 */
package engine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import com.vladsch.flexmark.parser.PostProcessorFactory;

public abstract class EngineRegistry implements PostProcessorFactory {

    public final HashMap<Class<?>, Set<Class<?>>> registry = new HashMap<>();

    /**
     * Registering a class twice just overwrites its entry, and no arguments leave the map
     * unchanged. Collections.EMPTY_SET is immutable, so nothing can be added to a class's set
     * later.
     */
    public final void registerAll(Class<?>... classes) {
        for (Class<?> clazz : classes) {
            registry.put(clazz, Collections.EMPTY_SET);
        }
    }

    @Override
    public final HashMap getNodeTypes() {
        return this.registry;
    }

    @Override
    public final Set<Class<? extends PostProcessorFactory>> getAfterDependents() {
        return null;
    }

    /**
     * Unlike getAfterDependents this is not final, so a subclass may override it.
     */
    @Override
    public Set<Class<? extends PostProcessorFactory>> getBeforeDependents() {
        return null;
    }

    @Override
    public final boolean affectsGlobalScope() {
        return false;
    }
}
