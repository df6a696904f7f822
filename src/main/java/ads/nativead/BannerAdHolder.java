package ads.nativead;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import b.e.a.c.a.g_2;
import b.e.a.c.a.i;

/** ActScreen's banner: its view, and the display that sizes it. */
public class BannerAdHolder {

    public static Display display;
    public static DisplayMetrics displayMetrics;
    public static i adView;

    /** The adaptive banner size for the display's width in dp. */
    public static g_2 getAdSize(Activity activity) {
        // The static display and metrics must be set before the first call. The metrics are
        // refreshed from the display on every call.
        display.getMetrics(displayMetrics);
        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return g_2.a(activity, adWidth);
    }
}
