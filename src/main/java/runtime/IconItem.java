package runtime;

/** A drawable id that a dialog's listener reads after it is built (Kotlin's Ref.IntRef, by the name the animations screen uses). */
public final class IconItem {
    public int resId;
}
