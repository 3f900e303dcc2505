package download;

import android.view.View;

import java.util.ArrayList;

import app.chat.AppState;
import app.chat.AppUtils;
import info.belnolor.qwen.view.activities.DownloadActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import model.VideoItem2;

/**
 * A click listener of the music player; kind picks the case. Case 4: the download button saves the
 * current track (its address without the _free/_pro markers, as it is played) to local storage.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public DownloadClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                MusicPlayerActivity activity = (MusicPlayerActivity) host;
                // The current track may already point at a local copy: take the address from the
                // queue item of the same name.
                String current = AppUtils.fileName(MusicPlayerActivity.plainPath(AppState.currentTrackPath));
                String url = MusicPlayerActivity.plainPath(AppState.currentTrackPath);
                for (VideoItem2 item : AppState.messages) {
                    if (AppUtils.fileName(MusicPlayerActivity.plainPath(item.url)).equals(current)) {
                        url = MusicPlayerActivity.plainPath(item.url).trim();
                        break;
                    }
                }
                ArrayList<String> params = new ArrayList<>();
                params.add(url);
                params.add(AppUtils.fileName(url));
                activity.openActivity(DownloadActivity.class, params);
                return;
            default:
                return;
        }
    }
}
