package engine;

import java.util.HashSet;

/**
 * A named group that resolves against a context; getNames returns a raw set.
 */
public interface EngineGroup extends bb.b_2<Object, EngineContext>, eb.b_2<EngineGroup> {
    HashSet getNames();

    pa.a_2 resolve(EngineContext context);
}
