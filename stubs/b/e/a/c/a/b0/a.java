// Stand-in for the ad SDK's interstitial ad (stubs/: no ad network here).
// A load answers "no fill" on the main looper, unless a test has set `served`: then it loads an
// ad that, once shown, is dismissed at once.
package b.e.a.c.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.e.a.c.a.f_2;
import b.e.a.c.a.k;
import b.e.a.c.a.m;

public class a {

    /** Set only by a test's own call: loads then serve an ad. */
    public static boolean served;

    public final String adUnitId;
    public k callback;
    public boolean shown;

    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, final b_2 loadCallback) {
        final boolean serve = served;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serve) {
                loadCallback.b(new a(adUnitId));
            } else {
                loadCallback.a(m.noFill());
            }
        });
    }

    /** Sets the callback that hears when the ad is dismissed. */
    public void c(k callback) {
        this.callback = callback;
    }

    /** Shows the ad; the stand-in dismisses it at once. */
    public void d(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.b();
            }
        });
    }
}
