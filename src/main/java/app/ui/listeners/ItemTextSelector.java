/*
 * Returns a VideoItem2's title through one shared single-argument function instance; any other
 * argument type throws ClassCastException.
 */
package app.ui.listeners;

import model.VideoItem2;

public final class ItemTextSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final ItemTextSelector instance=new ItemTextSelector(1);

	@Override
	public final Object invoke(Object itemObject) {
		VideoItem2 item=(VideoItem2)itemObject;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
		return item.title;
	}

	public ItemTextSelector(int arity) {
		super(arity);
	}
}
