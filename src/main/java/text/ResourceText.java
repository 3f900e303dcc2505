package text;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** A string resource, read after the value before it was checked to be non-null. */
public final class ResourceText {
    private ResourceText() {}

    public static String checkAndGet(Object value, String expression, Context context, int resId, String resExpression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return context.getString(resId);
    }

    public static String getStringChecked(Object value, String expression, Context context, int resId, String resExpression) { return checkAndGet(value, expression, context, resId, resExpression); }
}
