package pickers;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chat.AppUtils;
import app.content2.BaseActivity;
import app.ui.listeners.SearchFilterListener;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import kotlin.jvm.internal.Ref;
import model.VideoItem2;

/**
 * A pick listener of the app; kind picks the case and what the three captured values are.
 * Case 1, the music player's "delete from local storage" menu (files, activity, folder): deletes
 * the chosen local file. Case 3, the title search of a channel's list (FrontActivity, videos,
 * channel): opens the picked title for the channel as the channel picker does.
 */
public final class PickListener implements OnMenuItemClickListener<BottomMenu>, SearchResultListener<ir.mirrajabi.searchdialog.core.Searchable> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        switch (kind) {
            case 1:
                ArrayList<File> files = ((Ref.ObjectRef<ArrayList<File>>) first).element;
                BaseActivity activity = (BaseActivity) second;
                File file = files.get(index);
                if (file.delete()) {
                    AppUtils.showToast(activity, AppUtils.fileName(file.getPath()) + ": "
                            + activity.getString(R.string.deleted_successfully));
                }
                // The player's ✓ marks and title follow the files that are left.
                if (activity instanceof MusicPlayerActivity) {
                    MusicPlayerActivity player = (MusicPlayerActivity) activity;
                    player.offlineFiles = player.getLocalFiles((String) third);
                    player.updateTitle();
                    if (player.videoAdapter != null) player.videoAdapter.notifyDataSetChanged();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onSelected(BaseSearchDialogCompat dialog, ir.mirrajabi.searchdialog.core.Searchable item, int position) {
        switch (kind) {
            case 3:
                dialog.dismiss();
                FrontActivity activity = (FrontActivity) first;
                List<VideoItem2> videos = (List<VideoItem2>) second;
                BaseActivity.Channel channel = (BaseActivity.Channel) third;
                String title = ((VideoItem2) item).title;
                for (int i = 0; i < videos.size(); i++) {
                    VideoItem2 video = videos.get(i);
                    if (Objects.equals(video.title, title)) {
                        // The picker's own item listener, with the item's name as the picked text.
                        new SearchFilterListener(new ArrayList<>(videos), activity, channel, 0)
                                .onClick(null, video.name, i);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
