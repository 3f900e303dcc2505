package listeners;

import app.ui.listeners.DialogListModelInflater;

/**
 * The inflater of the music player's queue rows: the dialog_list_model row inflater
 * (DialogListModelInflater).
 */
public final class QueueRowInflater {
    public static final DialogListModelInflater INSTANCE = DialogListModelInflater.INFLATER;

    private QueueRowInflater() {
    }
}
