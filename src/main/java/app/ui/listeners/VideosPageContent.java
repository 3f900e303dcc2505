package app.ui.listeners;

import info.belnolor.qwen.view.activities.VideosActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A date of the videos drawer: goes to the page of that day, as a tab item does. Returns FALSE so
 * the drawer closes.
 */
public final class VideosPageContent extends Lambda implements Function1 {
    public final VideosActivity activity;
    public final String title;

    public VideosPageContent(VideosActivity activity, String title) {
        super(1);
        this.activity = activity;
        this.title = title;
    }

    @Override
    public Object invoke(Object view) {
        int position = activity.categoryKeys.indexOf(title);
        if (position < 0) return Boolean.FALSE;
        return new VideoTabSelector(activity, position, title).invoke(view);
    }
}
