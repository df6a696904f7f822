package lib.support.base.util;

import android.util.Log;

import java.util.ArrayList;

import app.core.common.model.ImageItem;

public class DrawableListHelper {

	/** A StringBuilder that starts with the text. */
	public static StringBuilder tag(String text) {
		return new StringBuilder(text);
	}

	/** Appends the flag and logs the text under the tag. */
	public static void log(StringBuilder builder, boolean flag, String tag) {
		Log.d(tag, builder.append(flag).toString());
	}

	/** Adds a frame, with its thumbnail, to the list. */
	public static void addPair(int thumbnail, int frame, ArrayList<ImageItem> list) {
		list.add(new ImageItem(thumbnail, frame));
	}
}
