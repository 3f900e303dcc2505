/*
 * One click listener class serves two buttons of the music player, chosen by the action number
 * given at construction. Action 0 opens a dark bottom menu with "delete from local storage" and
 * "download" entries, and the choice is handled by MusicPlayerMenuHandler. Every other action
 * number toggles the bottom card between shown and hidden. The toggle path reads the activity's
 * view binding and throws the uninitialized-property error when it is not set.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import databinding.generated.MusicPlayerBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;

public final class MusicPlayerClickListener implements View.OnClickListener {

    /**
     * 0 opens the options menu; any other value, not only 1, toggles the bottom card.
     */
    public final int action;
    public final MusicPlayerActivity activity;

    public MusicPlayerClickListener(MusicPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MusicPlayerActivity activity = this.activity;
        switch (action) {
            case 0:
                int menuDefault = MusicPlayerActivity.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.options);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.options)");
                String string2 = activity.getString(R.string.choose);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.choose)");
                // Entry order matters: index 0 is delete and index 1 is download, which are the
                // indexes MusicPlayerMenuHandler checks.
                String[] items = new String[2];
                items[0] = activity.getString(R.string.delete_from_local_storage);
                items[1] = activity.getString(R.string.download);
                ArrayList options = kotlin.collections.CollectionsKt.arrayListOf(items);
                MusicPlayerMenuHandler handler = new MusicPlayerMenuHandler(activity);
                com.kongzue.dialogx.dialogs.BottomMenu dialog = com.kongzue.dialogx.dialogs.BottomMenu.build();
                dialog.setOnMenuItemClickListener(new menu.MenuIndexListener(4, handler));
                dialog.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                dialog.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.bgColor));
                dialog.setTitle(string);
                dialog.setMessage(string2);
                // Cancelable lets the user close the menu without picking an entry.
                dialog.setCancelable(true);
                Resources resources = dialog.getResources();
                Drawable drawable = resources.getDrawable(R.drawable.shortcut_128);
                dialog.setTitleIcon(drawable);
                // The option list is set after title, message and icon, just before show, so the
                // menu is complete when it appears.
                dialog.setMenuList(options);
                dialog.show();
                return;
            default:
                int toggleDefault = MusicPlayerActivity.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                MusicPlayerBinding musicPlayerBinding = activity.binding;
                if (musicPlayerBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                View view2 = musicPlayerBinding.bottomCard;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "b.bottomCard");
                // 0 is View.VISIBLE and 8 is View.GONE. A visible card is hidden; a card that is
                // INVISIBLE (4) or GONE goes to the branch below and is shown.
                if (view2.getVisibility() == 0) {
                    MusicPlayerBinding musicPlayerBinding2 = activity.binding;
                    if (musicPlayerBinding2 != null) {
                        musicPlayerBinding2.bottomCard.setVisibility(8);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                }
                MusicPlayerBinding musicPlayerBinding3 = activity.binding;
                if (musicPlayerBinding3 != null) {
                    musicPlayerBinding3.bottomCard.setVisibility(0);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
        }
    }
}
