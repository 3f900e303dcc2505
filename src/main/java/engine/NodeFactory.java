package engine;

/**
 * Builds a node for the given context from one piece of data.
 */
public interface NodeFactory {
    ua.c_2 create(EngineContext ctx, b7.h_2 data);
}
