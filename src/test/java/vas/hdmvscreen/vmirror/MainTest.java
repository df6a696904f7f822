/*
 * Tests the main menu. Each button starts its own activity, and taps pass through ClickCounter,
 * which shows a full-screen ad on the first tap of each cycle. A promo dialog holds back
 * navigation when gameOn is set, and a missing storage grant turns taps into permission requests
 * whose results carry the navigation on. main() builds the activity with or without the grant, and
 * tap() clicks a view and returns the class name of the activity it starts.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.nativead.InterstitialAds;
import ads.nativead.RewardAds;
import app.util.ClickCounter;
import b.e.a.c.a.b0.a;
import vas.hdmvscreen.vmirror.act.ActExit;
import vas.hdmvscreen.vmirror.act.ActFrame;
import vas.hdmvscreen.vmirror.act.ActMain;
import vas.hdmvscreen.vmirror.act.ActMusic;
import vas.hdmvscreen.vmirror.act.ActSetting;

public class MainTest extends TestBase {

    /**
     * The grant is given before the activity is built. The main looper is then idled so that tasks
     * posted during setup have run before the test acts.
     */
    public static ActMain main(boolean storageGranted) {
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This waits for a start. A tap that first shows an ad or a dialog must still lead to an
        // activity, or the wait fails with "timed out".
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void menuOpensEachScreen() {
        ActMain main = main(true);
        assertEquals(ActFrame.class.getName(), tap(main, R.id.iv_start));
        assertEquals(ActMusic.class.getName(), tap(main, R.id.iv_select_song));
        assertEquals(ActSetting.class.getName(), tap(main, R.id.iv_Setting));
        // Back does not finish the menu. It starts the exit screen.
        main.onBackPressed();
        assertEquals(ActExit.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.atme_btn1).performClick();
        // Both buttons open a view intent on the atmeLink value set in TestBase.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://atme.example/", link.getDataString());
        main.findViewById(R.id.atme_btn2).performClick();
        assertEquals("https://atme.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void adStepRunsOnTheFirstTapOfEachClickCountCycle() {
        a.served = true;
        ClickCounter.clickLimit = 3;
        ActMain main = main(true);
        // With clickLimit 3, the count after each tap runs 1, 2, then 0 on the third tap. The
        // fourth tap therefore counts as the first of the next cycle (1) and shows the ad, like
        // tap 1.
        for (int tap = 1; tap <= 4; tap++) {
            // The ad object is captured before the tap so its shown flag can be read afterwards.
            // The wait at the end of the loop lets the field be filled again before the next tap.
            a interstitial = InterstitialAds.ad;
            assertEquals(ActFrame.class.getName(), tap(main, R.id.iv_start));
            assertEquals("tap " + tap, tap == 1 || tap == 4, interstitial.shown);
            assertEquals(tap == 3 ? 0 : tap == 4 ? 1 : tap, ClickCounter.clickCount);
            waitFor(() -> InterstitialAds.ad != null);
        }
    }

    @Test
    public void adStepFallsBackToTheSecondFullScreenAd() {
        a.served = true;
        ActMain main = main(true);
        // With the first ad field cleared, the tap shows RewardAds.ad instead. That ad is captured
        // beforehand so its shown flag can be checked.
        InterstitialAds.ad = null;
        a fallback = RewardAds.ad;
        assertEquals(ActMusic.class.getName(), tap(main, R.id.iv_select_song));
        assertTrue(fallback.shown);
    }

    @Test
    public void gameOnShowsThePromoDialogWhoseBannerOpensTheLinkAndCloseGoesOn() {
        ClickCounter.gameOn = 1;
        ActMain main = main(true);
        main.findViewById(R.id.iv_start).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        // Nothing starts while the promo is showing.
        assertNull(shadowOf(main).getNextStartedActivity());
        promo.findViewById(R.id.BANNER).performClick();
        assertEquals("https://qreka.example/", shadowOf(main).getNextStartedActivity().getDataString());
        // The banner opens its link but leaves the dialog up. Only the close image dismisses it
        // and carries on to the frame screen that was pending.
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.img_close).performClick();
        assertEquals(ActFrame.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(promo.isShowing());
    }

    @Test
    public void storagePermissionIsAskedAndItsResultGoesOn() {
        ActMain main = main(false);
        main.findViewById(R.id.iv_start).performClick();
        // Without the grant, a tap requests permission instead of starting an activity: code 10
        // for the frame button and 12 for the video list button. The result handler maps these
        // same codes to the destinations below.
        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        main.findViewById(R.id.iv_select_song).performClick();
        assertEquals(12, shadowOf(main).getLastRequestedPermission().requestCode);
        // Drops any starts recorded so far, so the checks below see only what the permission
        // results start.
        shadowOf(main).clearNextStartedActivities();

        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, denied);
        // A denial starts nothing, and there is no event to wait for, so settle runs the looper
        // for a fixed while.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, granted);
        assertEquals(ActFrame.class.getName(), nextStarted(main).getComponent().getClassName());
        main.onRequestPermissionsResult(12, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, granted);
        assertEquals(ActMusic.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
