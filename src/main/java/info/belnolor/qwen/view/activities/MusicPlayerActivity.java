/*
 * Shows the tracks in AppState.messages as a queue, highlights the current one and steps through
 * it. onCreate reads the launch parameters into currentPath and AppState.currentTrackPath, builds
 * the binding by hand from the inflated layout, colors and lists the items and then calls
 * updateTitle. playNext finds the current item, steps forward or back with wrap-around, recolors
 * the list and calls updateTitle. updateTitle labels the track as offline or streaming and may
 * point AppState.currentTrackPath at a local file from offlineFiles. Both methods write to
 * binding, so onCreate must have built it first.
 */
package info.belnolor.qwen.view.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterBuilder;
import adapter.QuoteAdapter;

import app.content2.BaseActivity;

import app.click.ScreenActionListener;


import app.chat.AppState;
import app.chat.AppUtils;

import async.CoroutineLauncher;

import databinding.generated.MusicPlayerBinding;

import download.DownloadClickListener;

import factory.AdapterFactory;

import helpers.DelayedTask;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeRelativeLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;


import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.BindingNoOp;
import listeners.ControlClickListener;
import listeners.QueueRowInflater;
import app.ui.listeners.ItemTextSelector;
import app.ui.listeners.MusicItemBinder;
import app.ui.listeners.MusicPlayerClickListener;
import app.ui.listeners.MusicQueueClickAction;
import app.ui.listeners.PlayMusicCoroutine;
import app.ui.listeners.SectionClickListener;
import app.ui.listeners.ToolbarActionListener;

import menu.MenuClickListener;
import menu.NextClickListener;

import model.VideoItem2;
import util.CollectionUtils;
import kotlin.collections.ArraysKt;
import collections.ListUtils;
import kotlin.text.StringsKt;
import text.StringExtensions;
import text.StringKt;
import helpers.PathUtil;


/**
 * Plays the shared AppState.messages list. The item matching AppState.currentTrackPath is shown green
 * and all others red. The title line says whether the item plays from a local file or streams.
 */
public final class MusicPlayerActivity extends BaseActivity {
    /**
     * Start value of the position count in playNext, and the index it wraps to after the last
     * item.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Built by hand in onCreate from the inflated layout and null until then, so updateTitle and
     * playNext must not run earlier.
     */
    public MusicPlayerBinding binding;
    /**
     * The first launch parameter, trimmed and given .mp4 when its file name has no dot; it keeps
     * the _free/_pro markers.
     */
    public String currentPath = "";
    /**
     * Set only when the first parameter is "offline"; it switches the header to the downloads
     * label and keeps the item number out of the header.
     */
    public boolean offlineMode = false;

    /**
     * Searched by updateTitle for a file whose path contains the current file name; this class
     * only reads it.
     */
    public ArrayList<File> offlineFiles = new ArrayList<>();

    /**
     * Null until onCreate builds it, and it stays null when AppState.messages is empty, which is
     * why playNext checks it before each use.
     */
    public QuoteAdapter videoAdapter;

    /**
     * Loaded from R.array.common_colors in onCreate; one random entry tints all six control icons.
     */
    public int[] colors;

    /**
     * Moves to the next item when direction is true and to the previous one when false, by running
     * the same forward step over a reversed copy. The match's index plus one is taken, and any
     * value at or past the end wraps to index 0. With [A, B, C] and B current, true gives C; false
     * searches [C, B, A] and gives A. With C current, true gives 3, which wraps to A. If no item
     * matches, nothing changes; if several match, the last match in playOrder decides.
     */
    public final void playNext(boolean direction) {
        ArrayList<VideoItem2> playOrder = AppState.messages;
        // Backward play copies the list before reversing it, so AppState.messages keeps its order;
        // forward play walks messages itself.
        if (!direction)
            playOrder = new ArrayList<>(AppState.messages);
        if (!direction)
            java.util.Collections.reverse(playOrder);
        VideoItem2 nextVideo = new VideoItem2();
        nextVideo.setPath("");
        String c = AppUtils.fileName(AppState.currentTrackPath);
        // The name comes from plainPath, so a marked address such as x__free.mp4 and its plain
        // form x.mp4 both give x.mp4.
        c = AppUtils.fileName(plainPath(AppState.currentTrackPath));
        VideoItem2 currentVideo = null;
        // An item matches by trimmed full path or by bare file name without the _free/_pro
        // markers, the same test used on playOrder below.
        for (VideoItem2 m : AppState.messages) {
            if (StringKt.trim(m.getPath()).toString().equals(AppState.currentTrackPath) ||
                    AppUtils.fileName(plainPath(m.getPath())).equals(c)) {
                currentVideo = m;
                break;
            }
        }
        if (currentVideo != null) {
            int pos = DEFAULT_INT;
            int nextSongPos = DEFAULT_INT;
            for (VideoItem2 mVideo : playOrder) {
                if (StringKt.trim(mVideo.getPath()).toString().equals(AppState.currentTrackPath) ||
                        AppUtils.fileName(plainPath(mVideo.getPath())).equals(c)) {
                    // ++pos stores the index after the match, so nextSongPos points at the item
                    // that follows it.
                    nextSongPos = ++pos;
                    continue;
                }
                pos++;
            }
            // The bound uses the size of messages, which equals playOrder's, because playOrder is that
            // list or a reversed copy of it.
            nextVideo = playOrder.get(nextSongPos < AppState.messages.size() ? nextSongPos : DEFAULT_INT);
            // An item with an empty path is not played, and the state and the list stay as they
            // were.
            if (!nextVideo.getPath().isEmpty()) {
                // The new path is stored before updateTitle, which reads it and may swap it for a
                // local copy.
                AppState.currentTrackPath = nextVideo.getPath();
                updateTitle();
                ArrayList<VideoItem2> list = new ArrayList<>();
                for (VideoItem2 m : AppState.messages) {
                    // Every item is reset to red, and only items whose path equals the new item's
                    // path exactly turn green. The test uses nextVideo's path, not
                    // currentTrackPath, which updateTitle may have just changed to a local file.
                    m.setColor("red");
                    if (m.getPath().equals(nextVideo.getPath()))
                        m.setColor("green");
                    list.add(m);
                }
                if (videoAdapter != null) {
                    // The adapter gets a fresh list of the same item objects and is then told that
                    // the whole data set changed.
                    videoAdapter.setItems(list);
                }
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets songTV from the current file name. If a file in offlineFiles holds that name,
     * AppState.currentTrackPath is pointed at the local copy. This writes to binding, so it must run
     * after onCreate has built it.
     */
    public final void updateTitle() {
        // Sound file.
        String fileName = AppUtils.fileName(AppState.currentTrackPath);
        // Named as its local copy is, without the _free/_pro markers.
        fileName = AppUtils.fileName(plainPath(AppState.currentTrackPath));
        String c = fileName;
        // Longer markers go first: removing _free.mp4 first would turn a__free.mp4 into a_, which
        // becomes "a " after the underscore step. The remaining steps drop .mp3 and .mp4 and turn
        // underscores into spaces, so my_song.mp3 becomes "my song".
        c = StringExtensions.replace(c, "__free.mp4", "");
        c = StringExtensions.replace(c, "_free.mp4", "");
        c = StringExtensions.replace(c, "__pro.mp4", "");
        c = StringExtensions.replace(c, "_pro.mp4", "");
        c = StringExtensions.replace(c, ".mp3", "");
        c = StringExtensions.replace(c, ".mp4", "");
        c = StringExtensions.replace(c, "_", " ");
        final String f = c;
        File offlineFile = null;
        for (File file : offlineFiles) {
            String path = file.getPath();
            // The first file whose path contains the name wins, so the order of offlineFiles
            // decides between several candidates.
            if (StringExtensions.contains(path, fileName, false)) {
                offlineFile = file;
                break;
            }
        }
        // The empty-name check keeps a blank current track from being paired with a local file.
        if (offlineFile != null && !fileName.isEmpty()) {
            // Offline file exists. Get playing from internal storage.
            final String old = AppState.currentTrackPath;
            AppState.currentTrackPath = offlineFile.getPath();
            String msg = f + " [" + getString(R.string.offline) + ": ✓]";
            binding.songTV.setText(msg);
            // The content description repeats the visible text for accessibility services.
            binding.songTV.setContentDescription(f + " [" + getString(R.string.offline) + ": ✓]");
        } else {
            // Offline file not found.
            String msg = f + " (STREAMING)";
            binding.songTV.setText(msg);
            binding.songTV.setContentDescription(f + " (STREAMING)");
        }
        String path = "";
        // With no current item, a random one is picked. An empty list leaves currentTrackPath empty and
        // returns.
        if (AppState.currentTrackPath.length() > 0) {
            path = AppState.currentTrackPath;
        } else {
            if (AppState.messages.isEmpty())
                return;
            ArrayList<VideoItem2> videos2 = AppState.messages;
            VideoItem2 nextVideo =
                    (VideoItem2) ListUtils.random(videos2, Random.Default);
            path = nextVideo.path;
            AppState.currentTrackPath = path;
        }
        path = StringExtensions.replace(path, "__free", "");
        path = StringExtensions.replace(path, "_free", "");
        path = StringExtensions.replace(path, "__pro", "");
        path = StringExtensions.replace(path, "_pro", "");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied ahead of super.onCreate and of the inflation below.
        applyTheme();
        super.onCreate(savedInstanceState);
        // Get received params.
        ArrayList<String> receivedParams = getReceivedParams(getIntent());
        if (receivedParams.isEmpty()) {
            finish();
            return;
        }
        currentPath = receivedParams.get(0);
        if (currentPath.length() == 0)
            finish();
        else if (Intrinsics.areEqual(currentPath, "offline")) {
            // "offline" starts on a random item of AppState.messages and later switches the header
            // to the downloads label.
            // With no items there is nothing to start on, and the activity ends as for an empty path.
            if (AppState.messages.isEmpty()) {
                finish();
                return;
            }
            ArrayList<VideoItem2> videos2 = AppState.messages;
            VideoItem2 nextVideo =
                    (VideoItem2) ListUtils.random(videos2, Random.Default);
            AppState.currentTrackPath = nextVideo.path;
            offlineMode = true;
        } else {
            String fileName = AppUtils.fileName(currentPath);
            // A file name with no dot is passed to PathUtil.addExtension with .mp4 before the path
            // is trimmed.
            if (!StringKt.contains(fileName, ".", false))
                currentPath = PathUtil.addExtension(StringKt.trim(currentPath).toString(), ".mp4");
            currentPath = StringKt.trim(currentPath).toString();
            // Only AppState.currentTrackPath gets the _free/_pro suffixes removed, longest first as in
            // updateTitle. currentPath keeps them, and the list highlight below compares against
            // currentPath.
            String cc = currentPath;
            cc = StringExtensions.replace(cc, "__free", "");
            cc = StringExtensions.replace(cc, "_free", "");
            cc = StringExtensions.replace(cc, "__pro", "");
            cc = StringExtensions.replace(cc, "_pro", "");
            String old = AppState.currentTrackPath;
            AppState.currentTrackPath = StringKt.trim(cc).toString();
        }
        // Catches the empty-path case above, where finish() was called without returning.
        if (isFinishing())
            return;
        String content1 = "";
        if (receivedParams.size() > 1)
            content1 = receivedParams.get(1);
        // Load the colors
        colors = getResources().getIntArray(R.array.common_colors);
        // Inflate views.
        View view = getLayoutInflater().inflate(R.layout.activity_musicplayer, null, false);
        SuperShapeLinearLayout bottomCard =
                (SuperShapeLinearLayout) CoroutineLauncher.findChildViewById(view, R.id.bottomCard);
        AppCompatImageView closeImg = (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.closeImg);
        AppCompatImageView closeMenuImg =
                (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.closeMenuImg);
        AppCompatImageView downloadBtn =
                (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.downloadBtn);
        AppCompatImageView fab = (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.fab);
        SuperShapeTextView headerTV = (SuperShapeTextView) CoroutineLauncher.findChildViewById(view, R.id.headerTV);
        AppCompatImageView loopImg = (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.loopImg);
        RecyclerView mRecyclerView = (RecyclerView) CoroutineLauncher.findChildViewById(view, R.id.mRecyclerView);
        SuperShapeRelativeLayout mSuperRelativeLayout =
                (SuperShapeRelativeLayout) CoroutineLauncher.findChildViewById(view, R.id.mSuperRelativeLayout);
        AppCompatImageView nextImg = (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.nextImg);
        AppCompatImageView optionsImg =
                (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.optionsImg);
        AppCompatImageView previousImg =
                (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.previousImg);
        SuperShapeTextView songTV = (SuperShapeTextView) CoroutineLauncher.findChildViewById(view, R.id.songTV);
        AppCompatImageView toggleImg = (AppCompatImageView) CoroutineLauncher.findChildViewById(view, R.id.toggleImg);
        SuperShapeLinearLayout topCard =
                (SuperShapeLinearLayout) CoroutineLauncher.findChildViewById(view, R.id.topCard);
        // Report the first required view that is missing.
        int missingId = 0;
        if (bottomCard == null)
            missingId = R.id.bottomCard;
        else if (closeImg == null)
            missingId = R.id.closeImg;
        else if (closeMenuImg == null)
            missingId = R.id.closeMenuImg;
        else if (downloadBtn == null)
            missingId = R.id.downloadBtn;
        else if (fab == null)
            missingId = R.id.fab;
        else if (headerTV == null)
            missingId = R.id.headerTV;
        else if (loopImg == null)
            missingId = R.id.loopImg;
        else if (mRecyclerView == null)
            missingId = R.id.mRecyclerView;
        else if (mSuperRelativeLayout == null)
            missingId = R.id.mSuperRelativeLayout;
        else if (nextImg == null)
            missingId = R.id.nextImg;
        else if (optionsImg == null)
            missingId = R.id.optionsImg;
        else if (previousImg == null)
            missingId = R.id.previousImg;
        else if (songTV == null)
            missingId = R.id.songTV;
        else if (toggleImg == null)
            missingId = R.id.toggleImg;
        else if (topCard == null)
            missingId = R.id.topCard;
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            // Only the first missing id, in the order checked above, is named: a layout lacking
            // both closeImg and fab reports closeImg.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout rootLayout = (FrameLayout) view;
        // The root FrameLayout fills both the root slot and the rootLayout slot, so
        // binding.rootLayout is the root view itself.
        binding = new MusicPlayerBinding(rootLayout, bottomCard, closeImg, closeMenuImg, downloadBtn, fab, headerTV,
                loopImg, mRecyclerView, rootLayout, mSuperRelativeLayout, nextImg, optionsImg, previousImg, songTV,
                toggleImg);
        setContentView(rootLayout);
        MusicPlayerActivity mainActivity = this;
        // Handler() with no looper argument uses this thread's looper, the main one in onCreate;
        // the task runs 5000 ms later and holds this activity.
        new Handler().postDelayed(new DelayedTask(5, mainActivity), 5000);
        // The coroutine runs in the scope CollectionUtils.getLifecycleScope returns for this
        // activity.
        CoroutineLauncher.launch(CollectionUtils.getLifecycleScope(mainActivity), null, new PlayMusicCoroutine(mainActivity, null), 3);
        // Set header.
        if (offlineMode) {
            binding.headerTV.setText(getString(R.string.downloads));
            binding.headerTV.setContentDescription(getString(R.string.downloads));
        }
        // Assign colors to views.
        int color = ArraysKt.random(colors, Random.Default);
        ImageViewCompat.setImageTintList(binding.closeImg, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.nextImg, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.previousImg, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.loopImg, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.fab, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.optionsImg, ColorStateList.valueOf(color));
        // Init event listeners.
        binding.fab.setOnClickListener(new ToolbarActionListener(2, this));
        binding.rootLayout.setOnClickListener(new MenuClickListener(4, this));
        binding.downloadBtn.setOnClickListener(new DownloadClickListener(4, this));
        binding.closeImg.setOnClickListener(new ScreenActionListener(this, 3));
        binding.nextImg.setOnClickListener(new NextClickListener(6, this));
        binding.previousImg.setOnClickListener(new ActivityClickListener(this, 4));
        binding.loopImg.setOnClickListener(new SectionClickListener(this, 2));
        binding.closeMenuImg.setOnClickListener(new ControlClickListener(3, this));
        binding.toggleImg.setOnClickListener(new MusicPlayerClickListener(this, 1));
        binding.optionsImg.setOnClickListener(new MusicPlayerClickListener(this, 0));
        // Prepare videos list
        ArrayList<VideoItem2> list = new ArrayList<>();
        // When the list is empty, the RecyclerView is hidden and videoAdapter stays null.
        if (!AppState.messages.isEmpty()) {
            for (VideoItem2 m : AppState.messages) {
                // The lists carry each track's address as its url; the player goes by path.
                if (m.path == null || m.path.isEmpty()) m.path = m.url;
                // Items start red. Outside offline mode, the matching item's number becomes the
                // header, and a later match overwrites an earlier one.
                String co = "red";
                if (StringKt.trim(m.path).toString().equals(currentPath)) {
                    if (!offlineMode) {
                        binding.headerTV.setText(String.valueOf(m.number));
                        binding.headerTV.setContentDescription(String.valueOf(m.number));
                    }
                    co = "green";
                }
                m.color = co;
                list.add(m);
            }
            // messages is replaced by a new list holding the same item objects in the same order,
            // so the path and color changes remain in AppState.
            AppState.messages = list;
            // Display sounds.
            RecyclerView recyclerView = binding.mRecyclerView;
            AdapterBuilder builder = AdapterFactory.builder();
            // The inner TypedBuilder is created on the builder instance and typed to VideoItem2
            // through its Kotlin class.
            AdapterBuilder.TypedBuilder t = builder.new TypedBuilder(Reflection.getOrCreateKotlinClass(VideoItem2.class));
            t.textSelector = ItemTextSelector.instance;
            videoAdapter = t.bindWith(
                    QueueRowInflater.INSTANCE, new MusicQueueClickAction(mainActivity),
                    BindingNoOp.INSTANCE, new MusicItemBinder(mainActivity), 2)
            .build();
            // The adapter holds the list object that is now AppState.messages.
            videoAdapter.setItems(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(videoAdapter);
        } else {
            binding.mRecyclerView.setVisibility(View.GONE);
        }

        // Runs last because it reads AppState.currentTrackPath after the branches above set it, and it
        // writes to binding.
        updateTitle();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reload flag is one entry in AppState.favorites. The whole list is cleared before the
        // dialog, so the prompt shows once for each time the flag is added.
        ArrayList<String> favs = AppState.favorites;
        // Click to reload.
        if (favs.contains("MusicPlayerActivity")) {
            // A zero-argument Kotlin function handed to showConfirmDialog: it finishes and
            // restarts this activity with the same intent, and overridePendingTransition(0, 0)
            // turns off both transition animations.
            class ReloadAction extends Lambda implements Function0 {
                ReloadAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    MusicPlayerActivity mainActivity = MusicPlayerActivity.this;
                    mainActivity.finish();
                    mainActivity.overridePendingTransition(0, 0);
                    mainActivity.startActivity(mainActivity.getIntent());
                    mainActivity.overridePendingTransition(0, 0);
                    return Unit.INSTANCE;
                }
            }

            ReloadAction reloadAction = new ReloadAction();
            favs.clear();

            String string = getString(R.string.reload);
            String string2 = getString(R.string.reload_prompt_msg);
            String string3 = getResources().getString(R.string.ok);
            String string4 = string3;
            showConfirmDialog(string, string2, string4, reloadAction);
        }
    }

    @Override
    public final void onBackPressed() {
        // -1 means no orientation is stored; any other value is requested again before the default
        // back handling runs.
        if (AppState.playerOrientation != -1)
            setRequestedOrientation(AppState.playerOrientation);
        super.onBackPressed();
    }

    /**
     * A track's address without the _free/_pro markers (longest first, as in updateTitle): the
     * address it is played and downloaded from, whose file name the local copy has.
     */
    public static String plainPath(String path) {
        // For example a__pro.mp3 becomes a.mp3, while removing _pro first would leave a_.mp3. A
        // null path throws NullPointerException.
        return path.replace("__free", "").replace("_free", "").replace("__pro", "").replace("_pro", "");
    }
}
