/*
 * Creates a flexmark BlockStart from an engine context and the matched block parser.
 */
package engine;

public interface NodeFactory {
    com.vladsch.flexmark.parser.block.BlockStart create(EngineContext ctx, com.vladsch.flexmark.parser.block.MatchedBlockParser data);
}
