package app.core.common.model;

/** A frame: its thumbnail in the picker, and the image that ActScreen shows. */
public class ImageItem {

	public int thumbnail;
	public int end;

	public ImageItem(int thumbnail, int end) {
		this.thumbnail = thumbnail;
		this.end = end;
	}
}
