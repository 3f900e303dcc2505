package info.belnolor.qwen.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.AppUtils;
import app.content2.BaseActivity;
import app.ui.listeners.AccountHeaderInitializer;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DismissButtonListener;
import app.ui.listeners.GroupExpandLambda;
import app.ui.listeners.PagerPageChangeListener;
import app.ui.listeners.PrimaryItemConfigurator;
import app.ui.listeners.TabPageConfigurator;
import app.ui.listeners.ToolbarActionListener;
import app.ui.listeners.VideoClickListener;
import app.chat.PlaylistToggleListener;
import com.kongzue.dialogx.dialogs.BottomMenu;
import app.ui.listeners.VideoDateComparator;
import databinding.generated.MainBindingBase;
import info.belnolor.qwen.R;
import kotlin.jvm.internal.Ref;
import model.VideoItem2;
import pager.ViewCache;

/**
 * The video list screen. It shows AppState.messages as pages of a ViewPager with SmartTabLayout
 * tabs and a drawer: one page per day (or, when AppState.category is "VIDEO_CATEGORY", one page
 * per category), each page a carousel or a list of its videos. Params: [category or code, search
 * term], or none.
 */
public final class VideosActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public static final int defaultIndex = 0;

    public MainBindingBase binding;
    /** The binding, as the page listener and the load task name it. */
    public MainBindingBase b;
    public Handler handler;
    public int currentPosition;
    public String currentTitle = "";
    /** The page being loaded: a key of categoryKeys. */
    public String currentKey;
    /** Date mode: the month ("yyyy-MM") to its videos; category mode: the category to its videos. */
    public final Map<String, List<VideoItem2>> videosMap = new LinkedHashMap<>();
    /** One key a page, in page order: day labels (AppUtils.formatDate) or categories. */
    public final List<String> categoryKeys = new ArrayList<>();
    /** The drawer's date titles, filled by GroupExpandLambda. */
    public final List<String> groupTitles = new ArrayList<>();
    public boolean pageSelected;
    /** The videos the screen shows. */
    public ArrayList<VideoItem2> videos = new ArrayList<>();
    public Drawer drawer;

    private final ViewCache viewCache = new ViewCache();
    private PagerPageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        binding = MainBindingBase.inflate(getLayoutInflater());
        b = binding;
        setContentView(binding.getRoot());
        handler = new Handler(Looper.getMainLooper());
        videos = new ArrayList<>(AppState.messages);
        // The list shown is the one last loaded: "view latest" refreshes it (a "__latest" list).
        AppState.loadedListUrl = AppState.statusText;

        Ref.ObjectRef<String> titleRef = new Ref.ObjectRef<>();
        titleRef.element = AppState.currentChannel != null ? AppState.currentChannel.title : getString(R.string.app_name);
        pageChangeListener = new PagerPageChangeListener(this, titleRef, viewCache);
        binding.toolbar.setTitle(titleRef.element);
        // The logo button cycles the layout of the pages: carousel, list, grid.
        binding.logoImage.setOnClickListener(new ToolbarActionListener(7, this));

        AccountHeaderBuilder header = new AccountHeaderBuilder();
        new AccountHeaderInitializer(savedInstanceState).invoke(header);
        drawer = new DrawerBuilder().withActivity(this).withToolbar(binding.toolbar)
                .withAccountHeader(header.withActivity(this).build())
                .withSavedInstance(savedInstanceState).build();
        loadVideos();
    }

    /** Groups videos into pages and fills the pager, the tabs and the drawer. */
    public final void loadVideos() {
        videosMap.clear();
        categoryKeys.clear();
        groupTitles.clear();
        pageSelected = false;
        if (videos.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_content_title))
                    .setMessage(getString(R.string.no_content_msg_updated))
                    .setPositiveButton(getString(R.string.ok), new DialogClickListener(this, 2))
                    .setCancelable(false)
                    .show();
            return;
        }
        boolean byCategory = "VIDEO_CATEGORY".equals(AppState.category);
        ArrayList<VideoItem2> sorted = new ArrayList<>(videos);
        Collections.sort(sorted, new VideoDateComparator<>());
        // On a "__latest" list page 0 holds the "view latest" message (PagerPageChangeListener).
        if (AppState.loadedListUrl.contains("__latest")) {
            categoryKeys.add(getString(R.string.latest));
        }
        for (VideoItem2 video : sorted) {
            List<String> keys;
            if (byCategory) {
                keys = video.categories.isEmpty() ? Collections.singletonList(video.title) : video.categories;
            } else {
                keys = Collections.singletonList(AppUtils.formatDate(this, video.date));
                String month = AppUtils.groupKey(AppUtils.parseDate(video.date));
                if (!videosMap.containsKey(month)) videosMap.put(month, new ArrayList<>());
                videosMap.get(month).add(video);
            }
            for (String key : keys) {
                if (key == null) continue;
                if (!categoryKeys.contains(key)) categoryKeys.add(key);
                if (byCategory) {
                    if (!videosMap.containsKey(key)) videosMap.put(key, new ArrayList<>());
                    videosMap.get(key).add(video);
                }
            }
        }
        viewCache.views.clear();
        binding.viewPager.setAdapter(new VideoPagerAdapter());
        binding.tabLayout.setOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setViewPager(binding.viewPager);

        ArrayList<IDrawerItem<?>> items = new ArrayList<>();
        PrimaryDrawerItem home = new PrimaryDrawerItem().withName(getString(R.string.app_name));
        new PrimaryItemConfigurator(this).invoke(home);
        items.add(home);
        if (byCategory) {
            for (int i = 0; i < categoryKeys.size(); i++) {
                PrimaryDrawerItem tab = new PrimaryDrawerItem().withName(pageTitle(i));
                new TabPageConfigurator(this, i, pageTitle(i)).invoke(tab);
                items.add(tab);
            }
        } else {
            for (Map.Entry<String, List<VideoItem2>> group : videosMap.entrySet()) {
                ExpandableDrawerItem dates = new ExpandableDrawerItem().withName(group.getKey());
                new GroupExpandLambda(group, this).invoke(dates);
                items.add(dates);
            }
        }
        drawer.setItems(items);
    }

    /** A page's title: a day label without its month key, or the category. */
    public final String pageTitle(int position) {
        String key = categoryKeys.get(position);
        int comma = key.indexOf(',');
        return comma < 0 ? key : key.substring(0, comma);
    }

    /** Shows a page's videos once VideoLoadTask has picked them; null views mean no cached page. */
    public final void showVideos(List list, DiscreteScrollView disc, RecyclerView rv) {
        if (disc == null || rv == null) return;
        applyResults(list, disc, rv);
    }

    /** Orders the videos by the stored sort mode and shows them in the stored layout mode. */
    public final void applyResults(List list, DiscreteScrollView disc, RecyclerView rv) {
        if (disc == null || rv == null) return;
        ArrayList<VideoItem2> items = new ArrayList<>((List<VideoItem2>) list);
        AppPreferences prefs = new AppPreferences(this);
        // 0 newest first, 1 by title, 2 oldest first.
        Collections.sort(items, new VideoDateComparator<>());
        if (prefs.getSortMode() == 1) {
            Collections.sort(items, (a, b) -> displayTitle(a).compareToIgnoreCase(displayTitle(b)));
        } else if (prefs.getSortMode() == 2) {
            Collections.reverse(items);
        }
        VideoRowAdapter adapter = new VideoRowAdapter(items);
        // 0 carousel, 1 list, 2 grid.
        int layoutMode = prefs.getLayoutMode();
        if (layoutMode == 0) {
            disc.setAdapter(adapter);
            disc.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setLayoutManager(layoutMode == 2 ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
            rv.setAdapter(adapter);
            rv.setVisibility(View.VISIBLE);
            disc.setVisibility(View.GONE);
        }
    }

    /** Subscribers' pages take the chosen background. */
    public final void styleSectionLayout(RelativeLayout layout, String backgroundPath) {
        applyBackground(layout, backgroundPath);
    }

    public final void showToast(String text) {
        AppUtils.showToast(this, text);
    }

    /**
     * Opens a video: a media file (.mp3, .mp4) in the online player, as FrontActivity does with
     * links (the upgrade offer for a paid one on a free plan), anything else in the browser or the
     * YouTube app, a bare id as a YouTube video.
     */
    public final void playVideo(String link) {
        String path = link.trim();
        if (path.endsWith(".mp3") || path.endsWith(".mp4")) {
            if (AppState.connected || AppState.streaming || path.endsWith("_free.mp3") || path.endsWith("_free.mp4")) {
                String plain = path.replace("__pro", "").replace("_pro", "")
                        .replace("__free", "").replace("_free", "").trim();
                openActivity(OnlinePlayerActivity.class, Collections.singletonList(plain));
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pro_feature))
                        .setMessage(getString(R.string.unlock_pro_features))
                        .setPositiveButton(getString(R.string.yes), new ActionClickListener(this, 2))
                        .setNegativeButton(getString(R.string.no), new DismissButtonListener(3))
                        .show();
            }
            return;
        }
        String url = path.startsWith("http") ? path : "https://www.youtube.com/watch?v=" + path;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void playVideo(VideosActivity activity, VideoItem2 video) {
        activity.playVideo(video.url == null || video.url.isEmpty() ? video.path : video.url);
    }

    /** The playlist menu of a video: PlaylistToggleListener adds or removes it (0) or closes (1). */
    public final BottomMenu showPlaylistMenu(VideoItem2 video) {
        Ref.ObjectRef<Object> prefs = new Ref.ObjectRef<>();
        prefs.element = new AppPreferences(this);
        return BottomMenu.show(new String[]{getString(R.string.my_playlist), getString(R.string.close)})
                .setOnMenuItemClickListener(new PlaylistToggleListener(prefs, video, this));
    }

    public static void onVideoClick(VideosActivity activity, VideoItem2 video) {
        playVideo(activity, video);
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    private static String displayTitle(VideoItem2 video) {
        return video.title != null && !video.title.isEmpty() ? video.title : video.name;
    }

    /** One page per key of categoryKeys, from video_page; each page view is kept in viewCache. */
    private final class VideoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return categoryKeys.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.video_page, container, false);
            ((TextView) page.findViewById(R.id.mHeaderTV)).setText(pageTitle(position));
            container.addView(page);
            viewCache.views.put(position, new WeakReference<>(page));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            viewCache.views.remove(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle(position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager reports no selection for its first page: load it once it exists.
            if (!pageSelected) pageChangeListener.onPageSelected(position);
        }
    }

    /** A page's rows: title and day of each video; a tap plays it. */
    private final class VideoRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<VideoItem2> items;

        VideoRowAdapter(List<VideoItem2> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = getLayoutInflater().inflate(R.layout.dialog_list_model, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoItem2 video = items.get(position);
            TextView title = holder.itemView.findViewById(R.id.titleTV);
            title.setText(displayTitle(video) + "\n" + AppUtils.formatDate(AppUtils.parseDate(video.date)));
            // The row's clickable container takes the taps.
            holder.itemView.findViewById(R.id.container).setOnClickListener(new VideoClickListener(VideosActivity.this, video));
            // A long press offers the playlist toggle (add or remove) and close.
            holder.itemView.findViewById(R.id.container).setOnLongClickListener(v -> {
                showPlaylistMenu(video);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
