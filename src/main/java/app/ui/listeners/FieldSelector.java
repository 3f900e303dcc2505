/*
 * A singleton Kotlin function that maps a VideoItem2 to its title, for use wherever an
 * item-to-string selector is expected. It throws if it is given null.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.VideoItem2;

public final class FieldSelector extends Lambda<String> implements Function1<VideoItem2, String> {
    public static final FieldSelector INSTANCE = new FieldSelector(1);

    public FieldSelector(int i) {
        super(i);
    }

    @Override
    public final String invoke(VideoItem2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.title;
    }
}
