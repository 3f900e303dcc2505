/*
 * A node in the engine, tied to a flexmark Block anchor. It answers whether it can attach to or
 * link with other nodes and whether it accepts a NodeFactory, and it creates a BlockContinue for a
 * context. It also has a finished state plus reset, update and event hooks.
 */
package engine;

public interface EngineNode {

    com.vladsch.flexmark.ast.Block getAnchor();

    boolean isEnabled();

    boolean canAttach(EngineContext context, EngineNode node, com.vladsch.flexmark.ast.Block anchor);

    boolean isContainer();

    boolean isFinished();

    com.vladsch.flexmark.ast.BlockContent getCursor();

    boolean canLink(EngineNode other);

    com.vladsch.flexmark.parser.block.BlockContinue createNode(EngineContext context);

    /**
     * In AbstractEngineNode this sets the flag that isFinished reads.
     */
    void markFinished();

    boolean isIdle();

    void reset(EngineContext context);

    boolean isLeaf();

    boolean accepts(NodeFactory factory);

    void update(EngineContext context, com.vladsch.flexmark.util.sequence.BasedSequence state);

    void handleEvent(com.vladsch.flexmark.parser.InlineParser event);

    boolean isLinkedView();
}
