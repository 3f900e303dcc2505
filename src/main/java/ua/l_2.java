package ua;

/**
 * Marker for the engine nodes whose content is raw text (AbstractEngineNode.isLinkedView).
 */
public interface l_2 {
}
