package ads.nativead;

import android.app.Activity;

import app.util.ClickCounter;

import b.e.a.c.a.b0.a;
import b.e.a.c.a.b0.b_2;
import b.e.a.c.a.f_2;
import b.e.a.c.a.k;
import b.e.a.c.a.m;

import java.util.function.Consumer;

/**
 * The interstitial of the ad step, from the admob_full_1 unit.
 * The ad step polls the two flags: with no ad loaded both stay false and it goes on.
 */
public class InterstitialAds {

    /** The loaded ad, or null. */
    public static a ad;
    /** An ad is showing. */
    public static boolean showing;
    /** The ad that was showing has been closed. */
    public static boolean closed;

    /** Loads an ad. */
    public static void init(final Activity activity) {
        // A failed load stores null, which clears any earlier ad.
        load(activity, ClickCounter.interstitialAdUnit, loadedAd -> ad = loadedAd);
    }

    /** Shows the loaded ad, if there is one, and loads the next once it is closed. */
    public static void show(final Activity activity) {
        // The flags change only when an ad was actually shown. closed is set later by the close
        // callback, and the next ad is loaded only at that point.
        if (present(activity, ad, () -> {
            closed = true;
            init(activity);
        })) {
            showing = true;
            // Cleared so the same ad is never shown twice. The next ad comes from the reload on
            // close.
            ad = null;
        }
    }

    /** Loads a full-screen ad of the unit: the ad, or null when none loads, goes to onLoad. */
    public static void load(Activity activity, String unit, final Consumer<a> onLoad) {
        // Each load builds a fresh default request.
        a.a(activity, unit, new f_2(new f_2.a()), new b_2() {
            @Override
            public void b(Object interstitialAd) {
                // The loaded object is cast to the type onLoad takes.
                onLoad.accept((a) interstitialAd);
            }

            @Override
            public void a(m loadAdError) {
                onLoad.accept(null);
            }
        });
    }

    /** Shows the ad, if there is one, and runs onClosed once it is closed; false with no ad. */
    public static boolean present(Activity activity, a fullScreenAd, final Runnable onClosed) {
        if (fullScreenAd == null) {
            return false;
        }
        // The close callback is registered before the show call, so it is already in place when
        // the ad opens.
        fullScreenAd.c(new k() {
            @Override
            public void b() {
                onClosed.run();
            }
        });
        fullScreenAd.d(activity);
        return true;
    }
}
