/*
 * When the banner fails to load, puts a fallback banner in its place: a new view with the fallback
 * unit, sized to the display's width, replaces whatever the container held and starts its own
 * load.
 */
package ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import app.util.ClickCounter;

import b.e.a.c.a.c_2;
import b.e.a.c.a.f_2;
import b.e.a.c.a.i;
import b.e.a.c.a.m;

/** Hears the banner unit's load failure and loads the fallback banner unit into the container. */
public class BannerAdListener extends c_2 {

    public final Activity activity;
    public final LinearLayout container;

    public BannerAdListener(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override // b.e.a.c.a.c_2
    public void d(m errorCode) {
        i fallbackView = new i(activity);
        fallbackView.setAdUnitId(ClickCounter.fallbackBannerAdUnit);
        // BannerAdHolder.getAdSize reads the static display and displayMetrics, so both must be
        // set before any failure arrives.
        fallbackView.setAdSize(BannerAdHolder.getAdSize(activity));
        // Clearing first drops the failed banner, so only the fallback stays in the container.
        container.removeAllViews();
        container.addView(fallbackView);
        fallbackView.a(new f_2(new f_2.a()));
    }
}
