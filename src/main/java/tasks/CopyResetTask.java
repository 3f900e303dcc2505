package tasks;

import info.belnolor.qwen.view.activities.MetaTagsActivity;

/**
 * Runs a delayed step of a screen. Kind 4: the meta tags screen's copy button, which showed
 * "Copied!", reads "Copy" again.
 */
public final class CopyResetTask implements Runnable {
    public final int kind;
    public final Object host;

    public CopyResetTask(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((MetaTagsActivity) host).binding.copyButton.setText("Copy");
        }
    }
}
