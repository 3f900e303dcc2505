package app.rating;

import android.content.DialogInterface;

import app.content2.BaseActivity;

/**
 * "Just open" on the no-content dialog of a channel index: closes it and opens the channel's video
 * list anyway (openVideoList; openChannel is the front screen's year picker).
 */
public final class OpenListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final BaseActivity.Channel channel;
    public final int type;

    public OpenListener(BaseActivity activity, BaseActivity.Channel channel, int type) {
        this.activity = activity;
        this.channel = channel;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openVideoList(channel);
    }
}
