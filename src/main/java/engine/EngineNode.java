package engine;

/**
 * Layout node contract; AbstractEngineNode supplies defaults for everything except getAnchor,
 * createNode and reset.
 */
public interface EngineNode {

    ca.e_2 getAnchor();

    boolean isEnabled();

    boolean canAttach(EngineContext context, EngineNode node, ca.e_2 anchor);

    boolean isContainer();

    boolean isFinished();

    ca.f_2 getCursor();

    boolean canLink(EngineNode other);

    ua.a_2 createNode(EngineContext context);

    void markFinished();

    boolean isIdle();

    void reset(EngineContext context);

    boolean isLeaf();

    boolean accepts(NodeFactory factory);

    void update(EngineContext context, kb.a_2 state);

    void handleEvent(wa.a_2 event);

    boolean isLinkedView();
}
