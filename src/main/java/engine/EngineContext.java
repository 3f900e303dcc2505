/*
 * Exposes only query methods that a node can use for its surroundings. These cover the root node
 * and lookup of a node by its flexmark Block anchor, position and size, flexmark state and
 * snapshot sequences, a Parsing theme and an InlineParser event. It also gives the layout
 * Document, a list of nodes, a feature test and an attached flag.
 */
package engine;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.ast.Document;

import java.util.ArrayList;

public interface EngineContext {
    EngineNode getRoot();

    EngineNode findNode(com.vladsch.flexmark.ast.Block anchor);

    int getWidth();

    int getHeight();

    int getX();

    int getY();

    com.vladsch.flexmark.util.sequence.BasedSequence getState();

    com.vladsch.flexmark.ast.util.Parsing getTheme();

    com.vladsch.flexmark.parser.InlineParser getEvent();

    Document getLayout();

    boolean supports(Node feature);

    com.vladsch.flexmark.util.sequence.BasedSequence getSnapshot();

    ArrayList getNodes();

    boolean isAttached();
}
