package engine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import wa.l_2;

public abstract class EngineRegistry implements l_2 {

    public final HashMap<Class<?>, Set<Class<?>>> registry = new HashMap<>();

    /**
     * Every class maps to the shared immutable empty set, so adding to a value throws
     * UnsupportedOperationException.
     */
    public final void registerAll(Class<?>... classes) {
        for (Class<?> clazz : classes) {
            registry.put(clazz, Collections.EMPTY_SET);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    @Override
    public final HashMap m() {
        return this.registry;
    }

    @Override
    public final Set<Class<? extends l_2>> f() {
        return null;
    }

    @Override
    public Set<Class<? extends l_2>> n() {
        return null;
    }

    @Override
    public final boolean g() {
        return false;
    }
}
