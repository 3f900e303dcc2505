package engine;

/**
 * Looks up the node factory registered for one symbol.
 */
public interface NodeFactoryRegistry extends bb.b_2<NodeFactory, jb.a_2>, eb.b_2<NodeFactoryRegistry> {
    NodeFactory getFactory(jb.a_2 symbol);
}
