package highlighting;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;

import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

/**
 * The syntax highlighter picker as a free user sees it: any pick opens the upgrade screen.
 */
public final class UnlockedHighlighterListener implements OnMenuItemClickListener<BottomMenu> {
    public final LessonActivity activity;

    public UnlockedHighlighterListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        activity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
        return false;
    }
}
