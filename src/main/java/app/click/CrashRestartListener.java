/*
 * Handles a view click by branching on the action id given at construction, casting host and
 * payload to match it. Id 0 closes the crash error activity and ends the process without starting
 * another screen. Id 1 passes the message screen and its ObjectRef to handleMessageAction. Any
 * other id opens a video on the videos screen.
 */
package app.click;

import android.app.Application;
import android.view.View;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.app.AppCompatActivity;

import info.belnolor.qwen.view.activities.MessageActivity;
import info.belnolor.qwen.view.activities.VideosActivity;

import java.io.Serializable;

import model.VideoItem2;

public final class CrashRestartListener implements View.OnClickListener {

    public final int actionId;
    public final AppCompatActivity host;
    public final Serializable payload;

    public CrashRestartListener(int i, AppCompatActivity host,  Serializable serializable) {
        this.actionId = i;
        this.host = host;
        this.payload = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                 DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.host;
                cat.ereza.customactivityoncrash.config.CaocConfig config = (cat.ereza.customactivityoncrash.config.CaocConfig) this.payload;
                // The activity is finished first, then the process is killed and exit is called.
                // No restart intent is sent on this path.
                defaultErrorActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;
            case 1:
                 MessageActivity.handleMessageAction((MessageActivity) this.host, (ObjectRef) this.payload);
                return;
            // All ids other than 0 and 1 take this branch, so the host must be a VideosActivity
            // and the payload a VideoItem2.
            default:
                VideosActivity videosActivity = (VideosActivity) host;
                VideoItem2 videoItem2 = (VideoItem2) payload;

               VideosActivity.onVideoClick(videosActivity, videoItem2);
                return;
        }
    }
}
