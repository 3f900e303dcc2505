/*
 * Routes a view click to one of three screens, chosen by the action id fixed at construction. The
 * id decides what host and payload are cast to: 0 expects the crash error activity with its crash
 * config, 1 expects the message screen with an ObjectRef, and any other id expects the videos
 * screen with a VideoItem2. A caller that pairs an id with the wrong host or payload type gets a
 * ClassCastException at click time, not when the listener is built.
 */
package app.click;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.app.AppCompatActivity;

import info.belnolor.qwen.view.activities.MessageActivity;
import info.belnolor.qwen.view.activities.VideosActivity;

import java.io.Serializable;

import model.VideoItem2;

public final class ActivityClickListener implements View.OnClickListener {

    public final int actionId;
    public final AppCompatActivity host;
    public final Serializable payload;

    /**
     * Stores the arguments as given, without checks, so a null host or payload surfaces only when
     * onClick casts or uses it.
     */
    public ActivityClickListener(int i, AppCompatActivity host, Serializable serializable) {
        this.actionId = i;
        this.host = host;
        this.payload =serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.host;
                cat.ereza.customactivityoncrash.config.CaocConfig config = (cat.ereza.customactivityoncrash.config.CaocConfig) this.payload;
                Intent intent = new Intent(defaultErrorActivity, config.getRestartActivityClass());
                // Relaunch in a new task that replaces the old one
                intent.addFlags(270565376);
                // An intent with a target component is also marked as the launcher's main entry,
                // so the restart opens like a launch from the home screen.
                if (intent.getComponent() != null) {
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                }

                // The error screen is finished before the replacement starts, and then the process
                // is killed. The return after System.exit is not reached in normal flow.
                defaultErrorActivity.finish();
                defaultErrorActivity.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;
            case 1:
                MessageActivity.handleMessageClick((MessageActivity) this.host, (ObjectRef) this.payload);
                return;
            // Every id other than 0 and 1 lands here, including negative ones.
            default:
                VideosActivity videosActivity = (VideosActivity) host;
                VideoItem2 videoItem2 = (VideoItem2) payload;

                VideosActivity.onVideoClick(videosActivity, videoItem2);
                return;
        }
    }
}
