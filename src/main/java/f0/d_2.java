package f0;

/**
 * The app's string-concatenation helper, which R8 placed in this package: the strings of its
 * arguments joined in order ("null" for a null).
 */
public final class d_2 {
    private d_2() {
    }

    public static String a(String first, Object second) {
        return first + second;
    }

    public static String b(String first, Object second, String third) {
        return first + second + third;
    }
}
