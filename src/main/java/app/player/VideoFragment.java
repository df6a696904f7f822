package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import vas.hdmvscreen.vmirror.R;
import vas.hdmvscreen.vmirror.act.ActFrame;
import vas.hdmvscreen.vmirror.act.ActMusic;

/** ActScreen's TV-screen pane: plays the picked video. */
public class VideoFragment extends Fragment {

    public VideoView videoView;

    /**
     * PlayerFragment overrides this. Any layout returned must contain a video_view.
     */
    public int paneLayout() {
        return R.layout.pane_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pane = inflater.inflate(paneLayout(), container, false);
        videoView = pane.findViewById(R.id.video_view);
        // videoPath reads the arguments or the activity's intent, so the fragment must be attached
        // when this runs.
        videoView.setVideoPath(videoPath());
        videoView.start();
        return pane;
    }

    /**
     * The argument "path" is a position in ActFrame.videos, when ActScreen made the pane for a
     * tapped video. Opened from ActMusic the pane has no arguments: then ActScreen's extra "path" is a
     * position in ActMusic.songs.
     */
    public String videoPath() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The position must be in range for ActFrame.videos, or get throws.
            return ActFrame.videos.get(arguments.getInt("path")).path;
        }
        // With no extra, position 0 is used.
        return ActMusic.songs.get(requireActivity().getIntent().getIntExtra("path", 0)).path;
    }
}
