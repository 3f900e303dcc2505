package strings;

/** Joins a builder's text and its last parts, under the name the billing report uses. */
public final class PathUtil {
    private PathUtil() {}

    public static String build(StringBuilder text, String part, String end) { return helpers.PathUtil.build(text, part, end); }
}
