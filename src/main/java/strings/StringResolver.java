package strings;

import android.content.Context;

import text.ResourceText;

/** A string resource, read after the value before it was checked to be non-null (ResourceText). */
public final class StringResolver {
    private StringResolver() {}

    public static String getCheckedString(Object value, String expression, Context context, int resId, String resExpression) { return ResourceText.checkAndGet(value, expression, context, resId, resExpression); }
}
