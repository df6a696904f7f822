package ads.nativead;

import android.app.Activity;

import app.util.ClickCounter;

import b.e.a.c.a.b0.a;
import b.e.a.c.a.b0.b_2;
import b.e.a.c.a.f_2;
import b.e.a.c.a.k;
import b.e.a.c.a.m;

/**
 * The interstitial of the ad step, from the admob_full_1 unit.
 * The ad step polls the two flags: with no ad loaded both stay false and it goes on.
 */
public class InterstitialAds {

    /** The loaded ad, or null. */
    public static a ad;
    /** An ad is showing. */
    public static boolean loaded;
    /** The ad that was showing has been closed. */
    public static boolean pending;

    /** Loads an ad. */
    public static void init(final Activity activity) {
        a.a(activity, ClickCounter.instagramUrl, new f_2(new f_2.a()), new b_2() {
            @Override
            public void b(Object interstitialAd) {
                ad = (a) interstitialAd;
            }

            @Override
            public void a(m loadAdError) {
                ad = null;
            }
        });
    }

    /** Shows the loaded ad, if there is one, and loads the next once it is closed. */
    public static void show(final Activity activity) {
        if (ad == null) {
            return;
        }
        ad.c(new k() {
            @Override
            public void b() {
                pending = true;
                init(activity);
            }
        });
        loaded = true;
        ad.d(activity);
        ad = null;
    }
}
