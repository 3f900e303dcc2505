/*
 * A base EngineNode whose default answers depend on its runtime subclass. la.a_2 instances report
 * enabled and attachable, t_2 instances report both container and leaf, l_2 instances report a
 * linked view, and every class except ua.b_2 can link. Otherwise it has a null cursor, is never
 * idle and accepts any factory, and update and handleEvent do nothing.
 */
package engine;

import ua.l_2;
import ua.t_2;

public abstract class AbstractEngineNode implements EngineNode {
    /**
     * Starts false; markFinished is the only method here that changes it, and nothing here resets
     * it.
     */
    public boolean finished = false;

    @Override
    public boolean isEnabled() {
        return this instanceof la.a_2;
    }

    @Override
    public boolean canAttach(EngineContext layoutContext, EngineNode child, com.vladsch.flexmark.ast.Block childAnchor) {
        return this instanceof la.a_2;
    }

    @Override
    public boolean isContainer() {
        return this instanceof t_2;
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public com.vladsch.flexmark.ast.BlockContent getCursor() {
        return null;
    }

    @Override
    public boolean canLink(EngineNode other) {
        return !(this instanceof ua.b_2);
    }

    @Override
    public final void markFinished() {
        finished = true;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public boolean isLeaf() {
        return this instanceof t_2;
    }

    @Override
    public boolean accepts(NodeFactory factory) {
        return true;
    }

    @Override
    public void update(EngineContext context, com.vladsch.flexmark.util.sequence.BasedSequence state){

    }

    @Override
    public void handleEvent(com.vladsch.flexmark.parser.InlineParser event) {

    }

    @Override
    public boolean isLinkedView() {
        return this instanceof l_2;
    }
}
