/*
 * Kotlin configuration lambda applied to a PrimaryDrawerItem for VideosActivity. It colours the
 * item, gives it a FontAwesome home icon and attaches a click handler. Through
 * DelayedScrollAction, that handler scrolls the activity's pager back to its first page.
 */
package app.ui.listeners;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;

public final class PrimaryItemConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideosActivity activity;

    public PrimaryItemConfigurator(VideosActivity activity){
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        com.mikepenz.materialdrawer.model.PrimaryDrawerItem drawerItem = (com.mikepenz.materialdrawer.model.PrimaryDrawerItem) o;
        com.mikepenz.materialdrawer.holder.ColorHolder iconColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
        // The selected text colour and the selected icon colour both use colorAccent, while the
        // unselected icon is white; each colour gets its own ColorHolder.
        iconColor.setColorRes(R.color.colorAccent);
        com.mikepenz.materialdrawer.model.PrimaryDrawerItem item = drawerItem;
        item.setSelectedColor(iconColor);

        com.mikepenz.materialdrawer.model.BaseDrawerItem primaryItem = item;
        com.mikepenz.materialdrawer.holder.ColorHolder selectedColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
        selectedColor.setColorRes(R.color.colorAccent);
        primaryItem.setSelectedIconColor(selectedColor);
        com.mikepenz.materialdrawer.holder.ColorHolder textColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
        textColor.setColorRes(R.color.white);
        primaryItem.setIconColor(textColor);

        com.mikepenz.materialdrawer.holder.ImageHolder icon = new com.mikepenz.materialdrawer.holder.ImageHolder(FontAwesome.Icon.faw_home);
        primaryItem.setIcon(icon);

        // Each click builds a new DelayedScrollAction and returns its Boolean result, which is
        // always false, as the listener's return value.
        item.withOnDrawerItemClickListener((view, position, clicked) -> (Boolean) new DelayedScrollAction(this.activity).invoke(view));

        return kotlin.Unit.INSTANCE;
    }
}
