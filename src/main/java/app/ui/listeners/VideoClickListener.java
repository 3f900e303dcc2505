/*
 * Plays one video on click. The activity and the item are captured when the listener is created,
 * and each tap passes both to VideosActivity's static playVideo method.
 */
package app.ui.listeners;

import android.view.View;

import model.VideoItem2;
import info.belnolor.qwen.view.activities.VideosActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final VideosActivity activity;
    public final VideoItem2 video;

    public VideoClickListener(VideosActivity videosActivity, VideoItem2 videoItem2) {
        this.activity = videosActivity;
        this.video = videoItem2;
    }

    @Override
    public final void onClick(View it) {
        VideosActivity.playVideo(this.activity, this.video);
    }
}
