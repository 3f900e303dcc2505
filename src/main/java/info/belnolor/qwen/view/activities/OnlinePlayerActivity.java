/*
 * Opens a player screen for a single track given by launch parameters. onCreate ends the activity
 * unless the first parameter is a non-empty path, gives that path .mp4 when its file name has no
 * dot, and shows the download button only when a second parameter supplies a title. Each resume
 * calls refreshState and records a page view with the path, and back navigation first requests the
 * stored player orientation.
 */
package info.belnolor.qwen.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.content2.BaseActivity;

import app.chat.AppState;
import app.chat.AppUtils;

import async.CoroutineLauncher;


import info.belnolor.qwen.App;
import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;

import app.ui.listeners.ToolbarActionListener;
import text.StringKt;
import helpers.PathUtil;


public final class OnlinePlayerActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * The first launch parameter, given .mp4 when its file name has no dot and then trimmed.
     */
    public String videoPath = "";
    /**
     * Optional second parameter; while it is empty the download button stays hidden.
     */
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        // Get received params.
        ArrayList<String> receivedParams = BaseActivity.getReceivedParams(getIntent());
        if (receivedParams.isEmpty()) {
            finish();
            return;
        }
        videoPath = receivedParams.get(0);
        if (videoPath.length() != 0) {
            // Only the file name is checked for a dot, so a dot in a folder name does not stop
            // .mp4 from being added.
            if (!StringKt.contains(AppUtils.fileName(videoPath), ".", false)) {
                String idx = PathUtil.addExtension(videoPath, ".mp4");
                videoPath = idx;
            }
            videoPath = StringKt.trim(videoPath).toString();
        } else {
            finish();
            return;
        }
        if (receivedParams.size() > 1)
            title = receivedParams.get(1);
        // Init views.
        View view = getLayoutInflater().inflate(R.layout.activity_onlineplayer_pro, null, false);
        SuperShapeTextView downloadBtn =
                (SuperShapeTextView) CoroutineLauncher.findChildViewById(view, R.id.downloadBtn);
        // The layout must contain downloadBtn; without it the exception names the resource.
        if (downloadBtn == null) {
            String resourceName = view.getResources().getResourceName(R.id.downloadBtn);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((RelativeLayout) view);
        // Audio file.
        boolean isAudio = StringKt.contains(videoPath, ".mp3", false);
        // Show/Hide download button.
        if (title.length() == 0) {
            downloadBtn.setVisibility(View.GONE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
        }
        // Set listeners.
        downloadBtn.setOnClickListener(new ToolbarActionListener(3, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // refreshState runs on every resume, before the page view is recorded with the current
        // path.
        refreshState();
        App.trackEvent("OnlinePlayerActivity_page_view", videoPath, "Video Tutorial Watch");
    }

    @Override
    public final void onBackPressed() {
        // -1 means no orientation is stored; any other value is requested again before the default
        // back handling.
        if (AppState.playerOrientation != -1)
            setRequestedOrientation(AppState.playerOrientation);
        super.onBackPressed();
    }
}
