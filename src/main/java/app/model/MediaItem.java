package app.model;

/** A video of the device's media store. */
public class MediaItem {

	/**
	 * duration is text. formatDuration shows it as empty when it isn't a number.
	 */
	public String title;
	/** The file path. */
	public String path;
	/** In milliseconds, as the store gives it. */
	public String duration;
}
