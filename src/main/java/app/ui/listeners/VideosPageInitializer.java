package app.ui.listeners;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;

public class VideosPageInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{

   public final VideosActivity activity;
   public final String title;

   public VideosPageInitializer(VideosActivity activity,String title)
   {
	super(1);
	this.title=title;
	this.activity = activity;
   }

   // configures the primary item: accent colour and click action
   @Override
   public Object invoke(Object param)
   {
	// param must be a c3.a_2, otherwise the cast throws ClassCastException.
	d3.b_2 primaryItem = (c3.a_2)param;
	f9.b_2 state = primaryItem.a;
	((f9.d_2)state).p = 2;
	primaryItem.b();

	d9.b_2 render = new d9.b_2();
	// Stores the colour resource id, not a resolved colour value.
	render.b = R.color.colorAccent;
	state.g = render;
    d3.a_2 vi = new d3.a_2(new VideosPageContent(activity,title));
    state.B(vi);
	return kotlin.Unit.INSTANCE;
   }
}
