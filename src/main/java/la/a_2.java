package la;

/**
 * Marker for the engine nodes that hold other nodes (AbstractEngineNode.isEnabled and canAttach).
 */
public interface a_2 {
}
