package helpers;

/** Joins a path and its extension, or a builder's text and its last parts. */
public final class PathUtil {
    private PathUtil() {}

    public static String addExtension(String path, String extension) { return path + extension; }

    public static String build(StringBuilder text, String part, String end) { return text.append(part).append(end).toString(); }
}
