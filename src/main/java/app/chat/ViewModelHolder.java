/*
 * Pairs an AppUpdateHelper with an enabled flag that the only constructor sets to true.
 */
package app.chat;

public final class ViewModelHolder {
    public final AppUpdateHelper helper;
    public final boolean enabled;

    public ViewModelHolder(AppUpdateHelper appUpdateHelper) {
        this.helper = appUpdateHelper;
        this.enabled = true;
    }
}
