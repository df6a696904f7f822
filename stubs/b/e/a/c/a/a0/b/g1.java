// Stand-in for the ad SDK's logger (stubs/: no ad network here).
package b.e.a.c.a.a0.b;

import android.util.Log;

public class g1 {

    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
