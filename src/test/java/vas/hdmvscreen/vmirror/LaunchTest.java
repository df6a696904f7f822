/*
 * Robolectric tests of the launch through ActSplash. Each test points the firebase.url system
 * property at a local server whose database names a config file, builds the splash, and checks
 * which activity it starts and what ends up in ClickCounter. The property has to be set before the
 * splash is built. The cases cover a full config, a missing, empty or unreachable config,
 * listeners across pause and resume, the splash-ad path with its wait dialog, and an offline start
 * with retry.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.util.ClickCounter;
import com.firebase.client.Firebase;
import vas.hdmvscreen.vmirror.act.ActMain;
import vas.hdmvscreen.vmirror.act.ActSplash;

public class LaunchTest extends TestBase {

    /**
     * One Ad_Id object carrying every key ClickCounter reads: the three numbers come from the
     * arguments, and the units and links are fixed strings that the first test checks.
     */
    public static String config(int splashOn, int gameOn, int clickCount) {
        return "{\"Ad_Id\":[{\"splash_on\":" + splashOn + ",\"game_on\":" + gameOn + ",\"click_count\":" + clickCount
                + ",\"admob_splash\":\"u-splash\",\"admob_full_1\":\"u-full\",\"admob_banner\":\"u-banner\""
                + ",\"admob_Native\":\"u-native\",\"adex_full_1\":\"x-full\",\"adex_banner\":\"x-banner\""
                + ",\"adex_native\":\"x-native\",\"atme_link\":\"https://atme.example/\""
                + ",\"qreka_link\":\"https://qreka.example/\"}]}";
    }

    /** Serves the database, whose fire_link points at the path, and the config there. */
    public void serveConfig(String path, String config) throws Exception {
        // The database always names path, but the config is served only at /config.json, so any
        // other path gets the non-200 answer the second test relies on.
        System.setProperty("firebase.url", serve("/.json", "{\"fire_link\":\"${base}" + path + "\"}", "/config.json", config));
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to ClickCounter.isNetworkAvailable; online gives
        // a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static String launchTarget() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        // Takes the first activity the splash started; the null check after settle() then makes
        // sure the splash started only that one.
        String target = nextStarted(splash).getComponent().getClassName();
        settle();
        assertNull("a second start", shadowOf(splash).getNextStartedActivity());
        return target;
    }

    @Test
    public void launchReadsEveryConfigKeyAndOpensMain() throws Exception {
        serveConfig("/config.json", config(0, 1, 3));
        assertEquals(ActMain.class.getName(), launchTarget());
        assertEquals(0, ClickCounter.splashOn);
        assertEquals(1, ClickCounter.gameOn);
        assertEquals(3, ClickCounter.clickLimit);
        // Joined into one string, so a single failed assertion shows every field at once.
        assertEquals("u-splash u-full u-banner u-native x-full x-banner x-native https://atme.example/ https://qreka.example/",
                String.join(" ", ClickCounter.splashAdUnit, ClickCounter.interstitialAdUnit, ClickCounter.bannerAdUnit,
                        ClickCounter.nativeAdUnit, ClickCounter.fallbackFullScreenAdUnit, ClickCounter.fallbackBannerAdUnit, ClickCounter.fallbackNativeAdUnit,
                        ClickCounter.atmeLink, ClickCounter.qrekaLink));
    }

    @Test
    public void badOrMissingConfigStillOpensMain() throws Exception {
        // a non-200 answer, an empty Ad_Id, and a server that can't be reached
        serveConfig("/absent.json", "{}");
        assertEquals(ActMain.class.getName(), launchTarget());
        // Each case's server is stopped before the next one is started.
        server.stop(0);
        serveConfig("/config.json", "{\"Ad_Id\":[]}");
        assertEquals(ActMain.class.getName(), launchTarget());
        server.stop(0);
        // Port 1 on localhost is expected to refuse the connection, so the config fetch fails
        // outright instead of getting an answer.
        System.setProperty("firebase.url", serve("/.json", "{\"fire_link\":\"http://127.0.0.1:1/config.json\"}"));
        assertEquals(ActMain.class.getName(), launchTarget());
    }

    @Test
    public void pausingTheSplashRemovesItsListenerAndResumingReadsAgain() throws Exception {
        serveConfig("/config.json", config(0, 0, 3));
        // The count before the splash, so the check below shows whether each pause removed the
        // listener the matching resume attached.
        int attached = Firebase.listeners.size();
        ActivityController<ActSplash> splash = Robolectric.buildActivity(ActSplash.class).setup();
        // Two pauses around one resume: if either pause left its listener in place, the count
        // would grow.
        splash.pause().resume().pause();
        assertEquals(attached, Firebase.listeners.size());
        // A last resume attaches again, and this read goes on to open ActMain.
        splash.resume();
        assertEquals(ActMain.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
    }

    @Test
    public void splashOnGoesThroughTheWaitDialogAndTheSplashAd() throws Exception {
        serveConfig("/config.json", config(1, 0, 3));
        // no ad served: straight on
        assertEquals(ActMain.class.getName(), launchTarget());
        // Passes with no dialog at all, or with one that is already dismissed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // With served set, the second launch takes the splash-ad path: the wait dialog shows, then
        // ActMain starts with the dialog closed and splashAd.shown true.
        b.e.a.c.a.b0.a.served = true;
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        waitFor(() -> splash.dialog != null && splash.dialog.isShowing());
        assertEquals(ActMain.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertFalse(splash.dialog.isShowing());
        assertTrue(splash.splashAd.shown);
    }

    @Test
    public void offlineLaunchShowsTheDialogAndItsRetryReadsOnceOnline() throws Exception {
        serveConfig("/config.json", config(0, 0, 3));
        setOnline(false);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        // The offline dialog is the latest one the splash showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Retrying while still offline only shows the toast and leaves the dialog up.
        dialog.findViewById(R.id.img_views).performClick();
        assertEquals("Turn On Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        // Once online, the same button dismisses the dialog and the read goes on to ActMain.
        dialog.findViewById(R.id.img_views).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ActMain.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
