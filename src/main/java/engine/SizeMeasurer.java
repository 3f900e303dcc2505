package engine;

import ca.c1_2;

/**
 * Computes an integer size for one node within the given context.
 */
public interface SizeMeasurer {
    int measure(c1_2 context, ua.h_2 node);
}
