/*
 * A flexmark computable factory of objects from an EngineContext, ordered through Dependent, that
 * also exposes a set of names and resolves a BlockPreProcessor.
 */
package engine;

import java.util.HashSet;

public interface EngineGroup extends com.vladsch.flexmark.util.ComputableFactory<Object, EngineContext>, com.vladsch.flexmark.util.dependency.Dependent<EngineGroup> {
    HashSet getNames();

    com.vladsch.flexmark.parser.block.BlockPreProcessor resolve(EngineContext context);
}
