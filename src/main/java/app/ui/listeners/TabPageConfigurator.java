/*
 * Configures a drawer entry for one video tab. It gives the item the accent color when selected
 * and attaches a click listener that runs VideoTabSelector with the stored position and title. It
 * is applied to the PrimaryDrawerItem passed in as its argument and returns Unit.
 */
package app.ui.listeners;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;

public final class TabPageConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final VideosActivity activity;
    public final int position;
    public final String title;
    
    public TabPageConfigurator(VideosActivity activity, int position, String title) {
        super(1);
        this.activity = activity;
        this.position = position;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a PrimaryDrawerItem throws ClassCastException here; a null one
        // fails the check that follows.
        com.mikepenz.materialdrawer.model.PrimaryDrawerItem item = (com.mikepenz.materialdrawer.model.PrimaryDrawerItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$this$primaryItem");
        int colorRes = R.color.colorAccent;
        com.mikepenz.materialdrawer.holder.ColorHolder accentColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
        accentColor.setColorRes(colorRes);
        item.setSelectedColor(accentColor);
        // The listener's own position argument is ignored and the stored position is used instead;
        // a new VideoTabSelector is made for each click.
        item.withOnDrawerItemClickListener((view, position, drawerItem) -> (Boolean) new VideoTabSelector(this.activity, this.position, this.title).invoke(view));
        return kotlin.Unit.INSTANCE;
    }
}
