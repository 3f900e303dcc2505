/*
 * Computes an integer size for a flexmark Paragraph, given the parser state.
 */
package engine;

import com.vladsch.flexmark.ast.Paragraph;

public interface SizeMeasurer {
    int measure(Paragraph context, com.vladsch.flexmark.parser.block.ParserState node);
}
