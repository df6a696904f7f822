package lib.support.base.util;

import java.util.ArrayList;

import app.core.common.model.ImageItem;

public class DrawableListHelper {

	/** Adds a frame, with its thumbnail, to the list. */
	public static void addPair(int thumbnail, int frame, ArrayList<ImageItem> list) {
		// Duplicates are kept. The order of the calls becomes the picker grid's order.
		list.add(new ImageItem(thumbnail, frame));
	}
}
