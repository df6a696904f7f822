/*
 * Tests the mirror screen. Covered are the frame chosen from the background extra, previous and
 * next with wrap over 19 frames, a video playing in both panes, pausing when the activity pauses,
 * a two-step back, and banner sizing with a fallback unit. The choreographer is paused for every
 * test, and run() moves the looper on by a fixed 100 ms. The video fragments, the play button and
 * the animation are static fields of other classes, so assertPanesPlay and the tests read them
 * without an activity reference.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ads.nativead.BannerAdHolder;
import app.player.PlayerFragment;
import app.util.ClickCounter;
import b.e.a.c.a.i;
import vas.hdmvscreen.vmirror.act.ActFrame;
import vas.hdmvscreen.vmirror.act.ActMain;
import vas.hdmvscreen.vmirror.act.ActMusic;
import vas.hdmvscreen.vmirror.act.ActScreen;

/** The mirror screen and its banner. */
public class ScreenTest extends TestBase {

    @Before
    public void videosAndFrames() {
        // the top list follows each global layout with a scroll, which lays it out again: frames
        // come only as the clock is moved on, or the looper would never be idle
        ShadowChoreographer.setPaused(true);
        videos("Beach", "65000", "/sdcard/beach.mp4", "City", "1000", "/sdcard/city.mp4");
        // Sets up the main activity before any screen is built.
        Robolectric.buildActivity(ActMain.class).setup();
    }

    public static ActivityController<ActScreen> screen(Intent intent) {
        ActivityController<ActScreen> controller = Robolectric.buildActivity(ActScreen.class, intent).setup();
        // Moves the clock a fixed step instead of idling, because of the paused choreographer set
        // up above.
        run();
        return controller;
    }

    /** Runs the main looper a few frames on. */
    public static void run() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static int shown(ImageView view) {
        // Returns the resource id the drawable was created from, so tests compare ids rather than
        // drawable objects.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static void assertPanesPlay(String path, boolean playing) {
        assertEquals(path, shadowOf(ActScreen.videoFragment.videoView).getVideoPath());
        assertEquals(path, shadowOf(ActScreen.playerFragment.videoView).getVideoPath());
        assertEquals(playing, ActScreen.videoFragment.videoView.isPlaying());
        assertEquals(playing, ActScreen.playerFragment.videoView.isPlaying());
        // The play button shows the pause icon while playing and the play icon while stopped.
        assertEquals(playing ? R.drawable.ic_pause : R.drawable.ic_play, shown(PlayerFragment.playButton));
    }

    @Test
    public void tappedVideoPlaysInBothPanesAndTwoBacksLeave() {
        // Building the frame activity fills the static ActFrame.videos list from the store rows.
        Robolectric.buildActivity(ActFrame.class).setup();
        ActScreen screen = screen(new Intent().putExtra("background", 2)).get();
        // A background of 2 picks the third frame, s3.
        assertEquals(R.drawable.s3, shown(screen.screenImage));
        assertEquals(R.drawable.ic_mob2, shown(screen.mobileImage));

        // Rows get view holders only after a measure and layout pass.
        screen.bottomRecycler.measure(0, 0);
        screen.bottomRecycler.layout(0, 0, 300, 600);
        RecyclerView.ViewHolder row = screen.bottomRecycler.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        run();
        assertPanesPlay("/sdcard/city.mp4", true);
        assertEquals(View.VISIBLE, screen.lightImage.getVisibility());
        assertTrue(ActScreen.screenAnimation.isRunning());
        PlayerFragment.playButton.performClick();
        assertPanesPlay("/sdcard/city.mp4", false);
        PlayerFragment.playButton.performClick();
        assertPanesPlay("/sdcard/city.mp4", true);

        // The first back hides the video layout and shows the main layout again without finishing.
        // The second back finishes.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.videoLayout1.getVisibility());
        assertEquals(View.VISIBLE, screen.layoutMain.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void previousAndNextCycleTheNineteenFramesWithWrap() {
        // With no background extra the index starts at 0. Previous therefore wraps to 18, the last
        // of 19, and next from 18 wraps back to 0.
        ActScreen screen = screen(new Intent()).get();
        screen.previousImage.performClick();
        assertEquals(18, screen.currentIndex);
        assertEquals(R.drawable.s19, shown(screen.screenImage));
        assertEquals(R.drawable.ic_mob2, shown(screen.mobileImage));
        screen.nextImage.performClick();
        assertEquals(0, screen.currentIndex);
        assertEquals(R.drawable.s1, shown(screen.screenImage));
        screen.nextImage.performClick();
        // One more next moves to index 1, which shows ic_mob1.
        assertEquals(R.drawable.ic_mob1, shown(screen.mobileImage));
    }

    @Test
    public void openedFromTheVideoListBothPanesPlayAndPausingPausesThem() {
        Robolectric.buildActivity(ActMusic.class).setup();
        // Set by hand, as a tap in the video list would set it. With the "path" extra of 1, the
        // screen then plays the second row at once.
        ActMusic.launchedFromMusic = true;
        ActivityController<ActScreen> controller = screen(new Intent().putExtra("path", 1));
        assertPanesPlay("/sdcard/city.mp4", true);
        controller.pause();
        assertPanesPlay("/sdcard/city.mp4", false);
        // Pausing the activity also stops the static screen animation.
        assertFalse(ActScreen.screenAnimation.isRunning());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Finishing the screen resets the static flag.
        assertFalse(ActMusic.launchedFromMusic);
    }

    @Test
    public void bannerIsSizedFromTheDisplayWidthAndFallsBackToTheSecondUnit() {
        // The unit ids are set before setup because the banner loads during setup.
        ClickCounter.bannerAdUnit = "u-banner";
        ClickCounter.fallbackBannerAdUnit = "x-banner";
        ActScreen screen = screen(new Intent()).get();
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // The banner width is the display width in dp, pixels divided by density and truncated.
        // For example, 480 px at density 1.5 gives 320.
        assertEquals((int) (metrics.widthPixels / metrics.density), BannerAdHolder.adView.adSize.width);
        assertEquals(1, screen.bannerContainer.getChildCount());
        // The container's only child carries the second unit id and the same width, which shows
        // the second unit was used after the first one.
        i fallback = (i) screen.bannerContainer.getChildAt(0);
        assertEquals("x-banner", fallback.adUnitId);
        assertEquals(BannerAdHolder.adView.adSize.width, fallback.adSize.width);
    }
}
