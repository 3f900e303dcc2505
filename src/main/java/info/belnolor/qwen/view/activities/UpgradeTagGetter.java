/*
 * Shared stateless function that returns an UpgradeOption's tag; UpgradeAdBlockerActivity installs
 * it as the adapter builder's index, so options 2 and 3 both yield "ads".
 */
package info.belnolor.qwen.view.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpgradeTagGetter extends Lambda implements Function1 {
    public static final UpgradeTagGetter INSTANCE = new UpgradeTagGetter(1);

    public UpgradeTagGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item) {
        return ((UpgradeAdBlockerActivity.UpgradeOption) item).tag;
    }
}
