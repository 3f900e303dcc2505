package info.belnolor.qwen.view.activities;

import h8.c_2;
import h8.g_2;

public final class FrontActivityCallback extends g_2 {
    public final FrontActivity activity;
    public FrontActivityCallback(FrontActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void c(c_2 dialog) {
        super.c((f8.a_2) dialog);
        activity.continueAfterDialog();
    }
}
