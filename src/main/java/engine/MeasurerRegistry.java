/*
 * A flexmark computable factory that builds a SizeMeasurer from an EngineContext and is ordered
 * through Dependent.
 */
package engine;

public interface MeasurerRegistry extends com.vladsch.flexmark.util.ComputableFactory<SizeMeasurer, EngineContext>, com.vladsch.flexmark.util.dependency.Dependent<MeasurerRegistry> {
}
