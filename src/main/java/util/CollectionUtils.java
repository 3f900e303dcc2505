package util;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import transitions.ActivityTransitions;

/** The collection helpers the screens call by this name: Kotlin's CollectionsKt and ArraysKt, and the lifecycle scope. */
public final class CollectionUtils {
    private CollectionUtils() {}

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) { return CollectionsKt.<T>listOf(elements); }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) { return CollectionsKt.<T>arrayListOf(elements); }

    @SafeVarargs
    public static <T> ArrayList<T> toList(T... elements) { return CollectionsKt.<T>arrayListOf(elements); }

    public static <T> List<T> asList(T[] elements) { return ArraysKt.asList(elements); }

    public static void throwIndexOverflow() { CollectionsKt.throwIndexOverflow(); }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }

    /** The plain back transition, played after a screen finishes (ActivityTransitions.animateBack). */
    public static void finishTransition(Activity activity) { ActivityTransitions.animateBack(activity); }

    /**
     * The free users' step after a lesson link opens outside the app: the plain transition (paid
     * users get the one they chose). No ad service is part of this build.
     */
    public static void showAd(Activity activity) { finishTransition(activity); }
}
