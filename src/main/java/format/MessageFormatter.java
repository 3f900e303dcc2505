package format;

/** Joins its parts into one string, as + does. */
public final class MessageFormatter {
    private MessageFormatter() {}

    public static String format(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text.toString();
    }

    public static String concat(Object... parts) { return format(parts); }
}
