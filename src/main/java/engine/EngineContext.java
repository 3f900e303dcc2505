package engine;

import ca.u0_2;
import ca.u_2;

import java.util.ArrayList;

/**
 * Gives nodes the root, position, size, theme, current event and node list.
 */
public interface EngineContext {
    EngineNode getRoot();

    EngineNode findNode(ca.e_2 anchor);

    int getWidth();

    int getHeight();

    int getX();

    int getY();

    kb.a_2 getState();

    da.d_2 getTheme();

    wa.a_2 getEvent();

    u_2 getLayout();

    boolean supports(u0_2 feature);

    kb.a_2 getSnapshot();

    ArrayList getNodes();

    boolean isAttached();
}
