/*
 * A one-argument Kotlin function that takes a WaitDialog, does nothing and returns Unit. The
 * shared IGNORE_RESULT instance fills places where a callback is required but no action is wanted.
 */
package app.content2;

import kotlin.Unit;
import com.kongzue.dialogx.dialogs.WaitDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultFunction extends Lambda implements Function1 {
    public static final IgnoreResultFunction IGNORE_RESULT = new IgnoreResultFunction(1);

    @Override
    public final Object invoke(Object obj) {
        WaitDialog loadingIndicator = (WaitDialog) obj;
        return Unit.INSTANCE;
    }

    public IgnoreResultFunction(int arity) {
        super(arity);
    }
}
