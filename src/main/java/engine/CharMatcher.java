/*
 * Declares a per-character match and delimiter test, a reset, and a create method returning
 * ra.a_2.
 */
package engine;

public interface CharMatcher {
    boolean matches(char ch);
    boolean isDelimiter(char ch);
    void reset();
    ra.a_2 create();
}
