package ads.nativead;

import android.app.Activity;

import app.util.ClickCounter;

import b.e.a.c.a.b0.a;

/**
 * The fallback full-screen ad of the ad step, from the adex_full_1 unit, loaded and shown as the
 * interstitial is. The ad step polls the two flags: with no ad loaded both stay false and it goes on.
 */
public class RewardAds {

    /** The loaded ad, or null. */
    public static a ad;
    /** An ad is showing. */
    public static boolean showing;
    /** The ad that was showing has been closed. */
    public static boolean closed;

    /** Loads an ad. */
    public static void init(final Activity activity) {
        // Loads like the interstitial: the same null on failure, but with its own unit.
        InterstitialAds.load(activity, ClickCounter.fallbackFullScreenAdUnit, loadedAd -> ad = loadedAd);
    }

    /** Shows the loaded ad, if there is one, and loads the next once it is closed. */
    public static void show(final Activity activity) {
        // Same steps as InterstitialAds.show, but with this class's flags, so the two classes
        // never touch each other's state.
        if (InterstitialAds.present(activity, ad, () -> {
            closed = true;
            init(activity);
        })) {
            showing = true;
            ad = null;
        }
    }
}
