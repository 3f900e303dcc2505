package ua;

/**
 * Marker for the engine nodes that do not pass on a trailing blank line (AbstractEngineNode.canLink).
 */
public interface b_2 {
}
