package textutil;

/** Joins its parts into one string, as + does. */
public final class TextConcat {
    private TextConcat() {}

    public static String join(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text.toString();
    }
}
