package utils;

import android.app.Activity;

import java.util.List;

import app.chat.AppState;
import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.PageActivity;
import kotlin.collections.ArraysKt;

/** The list helper and the back transition that the quotes and test screens call by this name. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> List<T> asList(T[] elements) { return ArraysKt.asList(elements); }

    /** Plays the transition chosen on the animations screen (AppState.transitionKey) for the screen being left. */
    public static void handleBackPress(Activity activity) { ((BaseActivity) activity).handleBackPress(AppState.transitionKey); }

    /** handleBackPress under the name the web tool page calls. */
    public static void handleBack(Activity activity) { handleBackPress(activity); }

    /** Lets the web tool page's script reach the page's own methods (saveImage) as "Android". */
    public static void prepare(PageActivity page) { page.binding.webView.addJavascriptInterface(page, "Android"); }
}
