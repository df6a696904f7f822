/*
 * Tests the frame picker and the video list. Each test first fills a fake video store through
 * videos(), then builds an activity, acts on its views and reads the intent it starts with
 * nextStarted. When a test sets ClickCounter.gameOn first, a promo dialog appears, and the test
 * goes on only after clicking the dialog's close image.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.common.model.ImageItem;
import app.util.ClickCounter;
import vas.hdmvscreen.vmirror.act.ActFrame;
import vas.hdmvscreen.vmirror.act.ActMain;
import vas.hdmvscreen.vmirror.act.ActMusic;
import vas.hdmvscreen.vmirror.act.ActScreen;

/** The frame picker and the video list. */
public class ListsTest extends TestBase {

    /**
     * Builds and sets up the main activity first and discards it, then returns a set-up frame
     * activity.
     */
    public static ActFrame frame() {
        Robolectric.buildActivity(ActMain.class).setup();
        return Robolectric.buildActivity(ActFrame.class).setup().get();
    }

    @Test
    public void framePickerShowsTheFramesAndOpensTheScreenWithThePick() {
        videos("Beach", "65000", "/sdcard/beach.mp4", "City", "1000", "/sdcard/city.mp4");
        ActFrame frame = frame();
        GridView grid = frame.findViewById(R.id.grid_Frame);
        // The grid count is 19 although the store holds only two rows. Position 4 is the fifth
        // item, so its thumbnail is s_5.
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals(R.drawable.s_5, ((ImageItem) grid.getAdapter().getItem(4)).thumbnail);
        // Building the frame activity loads the store rows into the static ActFrame.videos list in
        // store order, so index 1 is the second row.
        assertEquals(2, ActFrame.videos.size());
        assertEquals("/sdcard/city.mp4", ActFrame.videos.get(1).path);

        // The clicked position goes out as the "background" extra. The -1 default below would show
        // that the extra was missing.
        grid.performItemClick(null, 4, 4);
        Intent screen = nextStarted(frame);
        assertEquals(ActScreen.class.getName(), screen.getComponent().getClassName());
        assertEquals(4, screen.getIntExtra("background", -1));
    }

    @Test
    public void frameBackGoesThroughThePromoDialogAndFinishes() {
        // An empty store is enough here, because only the back path runs.
        videos();
        // With gameOn at 1, back first shows a promo dialog. The activity finishes only after the
        // dialog's close image is clicked.
        ClickCounter.gameOn = 1;
        ActFrame frame = frame();
        frame.onBackPressed();
        // The dialog does not exist right after onBackPressed, so the looper is run until one
        // shows up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.img_close).performClick();
        assertTrue(frame.isFinishing());
    }

    @Test
    public void videoListShowsTheVideosAndATapOpensTheScreenInVideoMode() {
        videos("Beach", "65000", "/sdcard/beach.mp4", "City", "1000", "/sdcard/city.mp4");
        ActMusic music = Robolectric.buildActivity(ActMusic.class).setup().get();
        RecyclerView list = music.findViewById(R.id.recyclerView);
        // RecyclerView creates no view holders until it is measured and laid out. A 480 by 800 box
        // is enough to hold both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Beach", ((TextView) row.itemView.findViewById(R.id.txt_title)).getText().toString());
        // A duration of 65000 ms is 65 seconds, which shows as 1:05.
        assertEquals("1:05", ((TextView) row.itemView.findViewById(R.id.txt_duration)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent screen = nextStarted(music);
        assertEquals(ActScreen.class.getName(), screen.getComponent().getClassName());
        // For the video list, the "path" extra carries the tapped row's position (1), not the file
        // path string.
        assertEquals(1, screen.getIntExtra("path", -1));
        // The tap also sets a static flag that the screen activity reads later.
        assertTrue(ActMusic.launchedFromMusic);
    }

    @Test
    public void videoTapWithTheGameOnOpensTheScreenWhenThePromoCloses() {
        videos("Beach", "65000", "/sdcard/beach.mp4", "City", "1000", "/sdcard/city.mp4");
        ClickCounter.gameOn = 1;
        ActMusic music = Robolectric.buildActivity(ActMusic.class).setup().get();
        // onItemClick is called directly with position 1, so no layout pass is needed.
        music.onItemClick(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.img_close).performClick();
        Intent screen = nextStarted(music);
        assertEquals(ActScreen.class.getName(), screen.getComponent().getClassName());
        assertEquals(1, screen.getIntExtra("path", -1));
        assertTrue(ActMusic.launchedFromMusic);
        assertFalse(music.isFinishing());
        assertFalse(promo.isShowing());
    }

    @Test
    public void videoListToastsWhenStorageCannotBeReadAndBackFinishes() {
        // The cast passes a null array rather than an array holding one null. That makes
        // VideoStore.query throw SecurityException, which the activity reports with this toast and
        // an empty song list.
        videos((String[]) null);
        ActMusic music = Robolectric.buildActivity(ActMusic.class).setup().get();
        assertEquals("Storage Permission required..!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ActMusic.songs.size());
        music.onBackPressed();
        waitFor(music::isFinishing);
    }
}
