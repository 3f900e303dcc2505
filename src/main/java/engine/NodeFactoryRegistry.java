/*
 * A flexmark computable factory of NodeFactory objects from a DataHolder, which also returns a
 * NodeFactory for a given DataHolder.
 */
package engine;

public interface NodeFactoryRegistry extends com.vladsch.flexmark.util.ComputableFactory<NodeFactory, com.vladsch.flexmark.util.options.DataHolder>, com.vladsch.flexmark.util.dependency.Dependent<NodeFactoryRegistry> {
    NodeFactory getFactory(com.vladsch.flexmark.util.options.DataHolder symbol);
}
