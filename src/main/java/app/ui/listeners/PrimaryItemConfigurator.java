package app.ui.listeners;

import com.mikepenz.iconics.typeface.library.fonrawesome.FontAwesome;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;

/**
 * Styles the home drawer item and wires its click to scroll back to the first video.
 */
public final class PrimaryItemConfigurator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideosActivity activity;

    public PrimaryItemConfigurator(VideosActivity activity){
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        d3.b_2 drawerItem = (c3.a_2) o;
        drawerItem.b();
        d9.b_2 iconColor = new d9.b_2();
        iconColor.b = R.color.colorAccent;
        f9.b_2 item = drawerItem.a;
        item.g = iconColor;

        // The item must be an f9.d_2, or this cast throws ClassCastException.
        f9.d_2 primaryItem = (f9.d_2) item;
        d9.b_2 selectedColor = new d9.b_2();
        selectedColor.b = R.color.colorAccent;
        primaryItem.o = selectedColor;
        d9.b_2 textColor = new d9.b_2();
        textColor.b = R.color.white;
        primaryItem.n = textColor;

        d9.d_2 icon = new d9.d_2();
        icon.b = -1;
        icon.a = null;
        icon.c = FontAwesome.b_2.faw_home;
        primaryItem.l = icon;

        // Clicking the item posts a 300 ms delayed scroll to page 0 through DelayedScrollAction.
        item.B(new d3.a_2(new DelayedScrollAction(this.activity)));

        return kotlin.Unit.INSTANCE;
    }
}
