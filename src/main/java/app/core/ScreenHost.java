/*
 * Declares character-cursor operations (current and next character, position, advance, end check),
 * string matching controlled by three flags, and comparison and insertion of tree Node objects.
 */
package app.core;

import tree.Node;

public interface ScreenHost {
    char currentChar();

    int position();

    char peekChar();

    int compareNodes(Node child, Node parent);

    boolean matches(String value, boolean first, boolean second, boolean third);

    boolean matchesIgnoreCase(String value, boolean first, boolean second, boolean third);

    void advance();

    boolean isAtEnd();

    void insertNode(Node node, Node child, int index);
}
