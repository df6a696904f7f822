package app.core.common.model;

/** A frame: its thumbnail in the picker, and the image that ActScreen shows. */
public class ImageItem {

	/**
	 * thumbnail is a drawable resource id, which FrameAdapter sets with setImageResource.
	 */
	public int thumbnail;
	public int frame;

	public ImageItem(int thumbnail, int frame) {
		this.thumbnail = thumbnail;
		this.frame = frame;
	}
}
