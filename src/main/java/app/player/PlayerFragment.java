/*
 * Phone pane that reuses VideoFragment's playback with the pane_player layout and adds a button
 * that pauses or starts this pane's video and ActScreen's TV pane video together. The button
 * starts out showing pause, because playback has already begun.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import vas.hdmvscreen.vmirror.R;
import vas.hdmvscreen.vmirror.act.ActScreen;

/**
 * ActScreen's phone pane: plays the picked video, with the button that pauses or plays both panes.
 * The button shows ic_play while paused and ic_pause while playing.
 */
public class PlayerFragment extends VideoFragment {

    /**
     * Static, so it holds the button of the most recently created pane.
     */
    public static ImageView playButton;

    @Override
    public int paneLayout() {
        return R.layout.pane_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates paneLayout(), here pane_player, and starts the video before the
        // button is wired.
        View pane = super.onCreateView(inflater, container, savedInstanceState);
        playButton = pane.findViewById(R.id.play_button);
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this pane's state decides the branch; the TV pane is switched to match, so
                // the two stay in step only if they were in step before. ActScreen.videoFragment
                // must exist by the time of the tap.
                if (videoView.isPlaying()) {
                    ActScreen.videoFragment.videoView.pause();
                    videoView.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    ActScreen.videoFragment.videoView.start();
                    videoView.start();
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });
        return pane;
    }
}
