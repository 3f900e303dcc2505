/*
 * Loads the video list for the selected pager page in a background task, then displays it. For the
 * video category it keeps items in videosMap[currentKey] whose categories include currentKey,
 * falling back to exact title matches. For any other category it reads the map entry named by the
 * second comma-separated part of currentKey and keeps items whose formatted date equals the whole
 * key. A failure inside either branch is logged and leaves an empty list, which is still sorted
 * newest first. onPostExecute shows the list, hides the progress view and wires the flip button,
 * while onError only hides the progress view.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.AppState;
import app.chat.AppUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import databinding.generated.MainBindingBase;
import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.view.activities.VideosActivity;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import model.VideoItem2;
import tasks.AsyncTask;

public final class VideoLoadTask extends AsyncTask {

    public final VideosActivity activity;
    public final DiscreteScrollView scrollView;
    public final RecyclerView recyclerView;
    /**
     * Null when the page has no progress view; every use below checks for null first.
     */
    public final LightProgress progress;

    public VideoLoadTask(VideosActivity activity
            , DiscreteScrollView scrollView, RecyclerView recyclerView,
                  LightProgress progress) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    public final Object doInBackground() {
        List content = new ArrayList<>();
        if (Intrinsics.areEqual(AppState.category, "VIDEO_CATEGORY")) {

            try {
                // currentKey is read when the task runs, not when it was created, so a page
                // selected in between changes what is loaded.
                Object pageItems = activity.videosMap
                        .get(activity.currentKey);

                // A missing map entry throws here; the catch logs it and content stays the initial
                // empty list.
                Intrinsics.checkNotNull(pageItems);
                Iterable pageItemIterable = (Iterable) pageItems;
                Collection matches = new ArrayList();

                for (Object o : pageItemIterable) {
                    VideoItem2 video = (VideoItem2) o;
                    boolean inCategory = video.categories
                            .contains(activity.currentKey);
                    if (inCategory) {
                        matches.add(o);
                    }
                }

                content = (List) matches;

                // Fall back to matching on the title when no item lists the category.
                if (content.isEmpty()) {
                    pageItems = activity.videosMap
                            .get(activity.currentKey);

                    Intrinsics.checkNotNull(pageItems);
                    pageItemIterable = (Iterable) pageItems;
                    matches = new ArrayList();

                    for (Object o : pageItemIterable) {
                        VideoItem2 video = (VideoItem2) o;
                        if (Intrinsics.areEqual(video.title, activity.currentKey)) {
                            matches.add(o);
                        }
                    }

                    content = (List) matches;
                }
            } catch (Exception e) {
                Log.e("MEDIA_APP", String.valueOf(e.getMessage()));
            }
        } else {
            VideosActivity mActivity = activity;

            try {
                String input = mActivity.currentKey;
                // Splits on "," and keeps empty pieces: "a,,b" gives "a", "", "b", "a," gives "a",
                // "", and a key with no comma gives a one-element list.
                Pattern pattern = Pattern.compile(",");

                kotlin.text.StringsKt.requireNonNegativeLimit(0);
                Matcher matcher = pattern.matcher(input);
                Collection list;
                if (!matcher.find()) {
                    list = CollectionsKt.listOf(input.toString());
                } else {
                    ArrayList parts = new ArrayList(10);
                    int start = 0;

                    do {
                        parts.add(input.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());

                    parts.add(input.subSequence(start, input.length()).toString());
                    list = parts;
                }

                // For "x,y" the entry for "y" is read. With fewer than two pieces, index 1 throws
                // ArrayIndexOutOfBoundsException, the catch logs it, and content stays empty.
                String category = ((String[]) list.toArray(new String[0]))[1];
                Object pageItems = mActivity.videosMap
                        .get(category);

                Intrinsics.checkNotNull(pageItems);
                Iterable pageItemIterable = (Iterable) pageItems;
                Collection matches = new ArrayList();

                for (Object element : pageItemIterable) {
                    VideoItem2 video = (VideoItem2) element;
                    // The formatted date is compared with the whole currentKey, not with the piece
                    // used for the map lookup.
                    String dateKey = AppUtils.formatDate(mActivity, video.date);
                    boolean sameKey = Intrinsics.areEqual(dateKey, mActivity.currentKey);
                    if (sameKey) {
                        matches.add(element);
                    }
                }

                content = (List) matches;

            } catch (Exception e) {
                Log.e("MEDIA_APP", String.valueOf(e.getMessage()));
            }
        }

        // Runs after both branches, so a failed lookup still returns an empty list rather than
        // null; sortedWith returns a new list.
        List sorted = CollectionsKt.sortedWith(content, new VideoNewestFirstComparator<>());
        return sorted;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Logs under the same tag as the background catches and only tidies the progress view;
        // showVideos is not called on this path.
        Log.e("MEDIA_APP", String.valueOf(throwable.getMessage()));
        LightProgress light = progress;
        if(light != null && light.isAnimating()) {
            light.stopAnimation();
        }

        if(light != null && light.getVisibility() == View.VISIBLE) {
            light.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPostExecute(Object result) {
        // The sorted list returned by doInBackground, possibly empty.
        List videos = (List) result;
        VideosActivity mActivity = activity;

        DiscreteScrollView mDiscreteScrollView = scrollView;
        RecyclerView mRv = recyclerView;
        mActivity.showVideos(videos, mDiscreteScrollView, mRv);

        LightProgress light = progress;
        if(light != null && light.isAnimating()) {
            light.stopAnimation();
        }

        if(light != null && light.getVisibility() == View.VISIBLE) {
            light.setVisibility(View.GONE);
        }

        MainBindingBase binding = mActivity.b;

        // The flip button gets a new listener holding this load's list and views, replacing any
        // earlier one, so it acts on the most recently loaded page.
        binding.flipButton.setOnClickListener(
                new VideoSortClickListener(mActivity
                        , videos, mDiscreteScrollView, mRv));
    }

}
