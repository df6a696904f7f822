/*
 * Binds media items to RecyclerView rows, one per item, each showing the title and the duration as
 * m:ss. The mode indexes ROW_LAYOUTS to choose which row layout is inflated. A tap on a row
 * reports that row's current adapter position to the listener, which then looks the item up in its
 * own list.
 */
package app.screen.mirror.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import java.util.ArrayList;
import java.util.Locale;

import vas.hdmvscreen.vmirror.R;

/**
 * A row per video, with its title and duration; a tap on a row goes to the listener. The mode picks
 * the row layout: 0 ActMusic's list, 1 ActScreen's top list (on the TV screen), 2 its bottom list
 * (on the phone).
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.RowHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Indexed by mode, so mode must be 0, 1 or 2, or onCreateViewHolder throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ROW_LAYOUTS = {R.layout.item_media_list, R.layout.item_media_top, R.layout.item_media_bottom};

    public final Context context;
    public final OnItemClickListener listener;
    public final ArrayList<MediaItem> items;
    public final int mode;

    public MediaAdapter(Context context, OnItemClickListener listener, ArrayList<MediaItem> items, int mode) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(ROW_LAYOUTS[mode], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.title.setText(item.title);
        holder.duration.setText(formatDuration(item.duration));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows the row if items shift. It can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The store's milliseconds as m:ss; empty when there is no number. */
    public static String formatDuration(String millis) {
        try {
            // Integer division drops the milliseconds: "125999" gives 125 seconds, which is shown
            // as 2:05.
            long seconds = Long.parseLong(millis) / 1000;
            // Locale.US keeps ASCII digits whatever the device's locale.
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title, duration;

        public RowHolder(View view) {
            super(view);
            // Every layout in ROW_LAYOUTS must contain txt_title and txt_duration, or binding a
            // row fails on a null view.
            title = view.findViewById(R.id.txt_title);
            duration = view.findViewById(R.id.txt_duration);
        }
    }
}
