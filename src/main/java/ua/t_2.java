package ua;

/**
 * Marker for the paragraph-like engine nodes (AbstractEngineNode.isContainer and isLeaf).
 */
public interface t_2 {
}
