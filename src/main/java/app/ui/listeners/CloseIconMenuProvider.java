/*
 * Picks the icon for bottom-menu entries from their text. The activity is held only to resolve the
 * localized close label.
 */
package app.ui.listeners;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;

import kotlin.jvm.internal.Intrinsics;
import menu.IconMenuProvider;
import com.kongzue.dialogx.dialogs.BottomMenu;

public final class CloseIconMenuProvider extends IconMenuProvider {
    public final FrontActivity activity;

    public CloseIconMenuProvider(FrontActivity frontActivity) {
        super();
        this.activity = frontActivity;
    }

    /**
     * Worked cases: "2019" matches a year and gets the arrow, text equal to R.string.close gets
     * close_32, and any other text such as "Settings" falls through to the arrow.
     */
    @Override
    public final int getIconRes(BottomMenu menuEntry, String str) {
        // Year entries keep the arrow; only the "close" entry gets the close icon.
        if (!Intrinsics.areEqual(str, "2024") && !Intrinsics.areEqual(str, "2023") && !Intrinsics.areEqual(str, "2022") && !Intrinsics.areEqual(str, "2021") && !Intrinsics.areEqual(str, "2020") && !Intrinsics.areEqual(str, "2019") && !Intrinsics.areEqual(str, "2018") && !Intrinsics.areEqual(str, "2017") && !Intrinsics.areEqual(str, "2016") && !Intrinsics.areEqual(str, "2015") && !Intrinsics.areEqual(str, "2014") && !Intrinsics.areEqual(str, "2013") && !Intrinsics.areEqual(str, "2012") && !Intrinsics.areEqual(str, "2011") && !Intrinsics.areEqual(str, "2010") && !Intrinsics.areEqual(str, "2009") && !Intrinsics.areEqual(str, "2008") && !Intrinsics.areEqual(str, "2007") && !Intrinsics.areEqual(str, "2006") && Intrinsics.areEqual(str, this.activity.getString(R.string.close))) {
            return R.drawable.close_32;
        }
        // Reached for year entries, for unmatched text and for a null str, because areEqual is
        // null-safe.
        return R.drawable.ic_action_arrow_right;
    }
}
