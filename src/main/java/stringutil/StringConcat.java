package stringutil;

/**
 * The app's string-concatenation helper: the strings of its arguments joined in order ("null" for
 * a null). a joins two values, b three.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String a(String first, Object second) {
        return first + second;
    }

    public static String b(String first, Object second, String third) {
        return first + second + third;
    }
}
