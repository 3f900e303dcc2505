package app.click;

import android.app.Application;
import android.view.View;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import dd.ObjectRef;

import g.j_2;

import info.belnolor.qwen.view.activities.MessageActivity;
import info.belnolor.qwen.view.activities.VideosActivity;

import java.io.Serializable;

import model.VideoItem2;

/**
 * Same dispatch as ActivityClickListener, except that branch 1 calls handleMessageAction and
 * branch 0 starts no new activity.
 */
public final class CrashRestartListener implements View.OnClickListener {

    public final int actionId;
    public final j_2 host;
    public final Serializable payload;

    public CrashRestartListener(int i, j_2 host,  Serializable serializable) {
        this.actionId = i;
        this.host = host;
        this.payload = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                 DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.host;
                y2.a_2 config = (y2.a_2) this.payload;
                int i = DefaultErrorActivity.F;

                Application application = w2.c_2.a;
                // Closes the error screen and ends the process with status 10. Nothing relaunches
                // the app.
                defaultErrorActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;
            case 1:
                 MessageActivity.handleMessageAction((MessageActivity) this.host, (ObjectRef) this.payload);
                return;
            default:
                VideosActivity videosActivity = (VideosActivity) host;
                VideoItem2 videoItem2 = (VideoItem2) payload;

               VideosActivity.onVideoClick(videosActivity, videoItem2);
                return;
        }
    }
}
