/*
 * Adapts a list of frames to a grid with one image cell per frame, each showing the frame's
 * thumbnail resource at full cell width and a fixed height. Cells handed back through convertView
 * are reused rather than built again.
 */
package app.core.shared.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.core.common.model.ImageItem;

import java.util.ArrayList;

/** The frame picker's grid: a cell per frame, showing its thumbnail. */
public class FrameAdapter extends BaseAdapter {

	public final Context context;
	public final ArrayList<ImageItem> frames;

	public FrameAdapter(Context context, ArrayList<ImageItem> frames) {
		this.context = context;
		this.frames = frames;
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object getItem(int position) {
		return frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		// A reused cell already has its size and scale type, so only a new cell needs them set.
		if (cell == null) {
			cell = new ImageView(context);
			// 120 dp in pixels: at density 2.0 this is 240 px, with the fraction cut off by the
			// cast.
			int height = (int) (120 * context.getResources().getDisplayMetrics().density);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Set on every call, new or reused, so a recycled cell never keeps another frame's
		// thumbnail.
		cell.setImageResource(frames.get(position).thumbnail);
		return cell;
	}
}
