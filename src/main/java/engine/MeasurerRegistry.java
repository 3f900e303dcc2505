package engine;

/**
 * Combines two generic contracts for measurers and declares no methods of its own.
 */
public interface MeasurerRegistry extends bb.b_2<SizeMeasurer, EngineContext>, eb.b_2<MeasurerRegistry> {
}
