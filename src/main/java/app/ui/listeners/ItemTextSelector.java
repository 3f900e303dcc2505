package app.ui.listeners;

import model.VideoItem2;

public final class ItemTextSelector extends dd.k_2 implements cd.l_2 {

	/**
	 * Shared single instance; it holds no state, so every caller can reuse it.
	 */
	public static final ItemTextSelector instance=new ItemTextSelector(1);

	@Override
	public final Object j(Object itemObject) {
		VideoItem2 item=(VideoItem2)itemObject;
		dd.j_2.f(item, "it");
		return item.title;
	}

	public ItemTextSelector(int arity) {
		super(arity);
	}
}
