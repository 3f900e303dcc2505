/*
 * Kotlin one-argument lambda that sets up a drawer item for the videos activity: it sets level 2,
 * gives the item an accent-coloured selected state and attaches a click listener that opens the
 * page content for the stored activity and title.
 */
package app.ui.listeners;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;

public class VideosPageInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{

   public final VideosActivity activity;
   public final String title;

   public VideosPageInitializer(VideosActivity activity,String title)
   {
	// Arity 1 matches the single argument invoke accepts.
	super(1);
	this.title=title;
	this.activity = activity;
   }

   // configures the primary item: accent colour and click action
   @Override
   public Object invoke(Object param)
   {
	// param must be a PrimaryDrawerItem, otherwise the cast throws ClassCastException.
	com.mikepenz.materialdrawer.model.PrimaryDrawerItem primaryItem = (com.mikepenz.materialdrawer.model.PrimaryDrawerItem)param;
	com.mikepenz.materialdrawer.model.PrimaryDrawerItem state = primaryItem;
	state.withLevel(2);

	com.mikepenz.materialdrawer.holder.ColorHolder render = new com.mikepenz.materialdrawer.holder.ColorHolder();
	render.setColorRes(R.color.colorAccent);
	state.setSelectedColor(render);
    // Each click builds a fresh VideosPageContent and casts its invoke result to Boolean as the
    // listener's return value.
    com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener vi = (view, position, drawerItem) -> (Boolean) new VideosPageContent(activity,title).invoke(view);
    state.withOnDrawerItemClickListener(vi);
	// Returns Unit because the Kotlin caller expects no result.
	return kotlin.Unit.INSTANCE;
   }
}
