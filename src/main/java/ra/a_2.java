package ra;

/**
 * What a CharMatcher creates; its callers use no member of it.
 */
public interface a_2 {
}
