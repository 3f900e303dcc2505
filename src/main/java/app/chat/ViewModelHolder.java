package app.chat;

/**
 * Pairs the helper with a flag that the constructor always sets to true.
 */
public final class ViewModelHolder {
    public final ChatActivityHelper helper;
    public final boolean enabled;

    public ViewModelHolder(ChatActivityHelper chatActivityHelper) {
        this.helper = chatActivityHelper;
        this.enabled = true;
    }
}
