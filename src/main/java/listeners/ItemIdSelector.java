package listeners;

import app.ui.listeners.DialogListModelInflater;

/** The music player's name for the dialog_list_model row inflater (DialogListModelInflater). */
public final class ItemIdSelector {
    public static final DialogListModelInflater INSTANCE = DialogListModelInflater.INFLATER;

    private ItemIdSelector() {
    }
}
