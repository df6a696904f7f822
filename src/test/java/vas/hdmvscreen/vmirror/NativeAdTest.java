/*
 * Tests the native ad slots on the exit screen and the video list. When no ad is served, both
 * containers are hidden. When one is served, each container holds a single NativeAdView bound to
 * that ad and filled from its fields. The ad is put in a static field before the activities are
 * built, and the main looper is then idled so the load callbacks run.
 */
package vas.hdmvscreen.vmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import b.e.a.c.a.d0.b_2;
import b.e.a.c.h.a.mt;
import b.e.a.c.h.a.v80;
import vas.hdmvscreen.vmirror.act.ActExit;
import vas.hdmvscreen.vmirror.act.ActMusic;

/** The native ad and native banner slots. */
public class NativeAdTest extends TestBase {

    /**
     * Reads the text of the TextView with the given id inside an ad view.
     */
    public static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoAdFromEitherUnitTheSlotsAreHidden() {
        videos();
        ActExit exit = Robolectric.buildActivity(ActExit.class).setup().get();
        ActMusic music = Robolectric.buildActivity(ActMusic.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, exit.nativeAdContainer.getVisibility());
        assertEquals(View.GONE, music.adContainer.getVisibility());
    }

    @Test
    public void aServedAdFillsItsLayoutAndIsTheOneViewInTheSlot() {
        videos();
        v80 ad = new v80("Headline", "Body", "Install", null, "Store");
        // The red drawable is later compared by identity with what the icon view shows.
        ad.c = new b_2.b_3(new ColorDrawable(Color.RED));
        mt.served = ad;
        ActExit exit = Robolectric.buildActivity(ActExit.class).setup().get();
        ActMusic music = Robolectric.buildActivity(ActMusic.class).setup().get();
        // Ad loading is reported through posted callbacks, so the slots are filled only after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout slot = exit.nativeAdContainer;
        assertEquals(1, slot.getChildCount());
        NativeAdView view = (NativeAdView) slot.getChildAt(0);
        assertSame(ad, view.nativeAd);
        // The four text fields are joined so that a single assertion checks them all, in order.
        assertEquals("Headline Body Install Store", String.join(" ", text(view, R.id.ad_headline), text(view, R.id.ad_body),
                text(view, R.id.ad_call_to_action), text(view, R.id.ad_store)));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_price).getVisibility());
        assertSame(ad.c.b_4, ((ImageView) view.findViewById(R.id.ad_app_icon)).getDrawable());
        assertEquals(View.GONE, view.findViewById(R.id.ad_media).getVisibility());

        // The video list gets its own single NativeAdView, and only its headline and call to
        // action are checked.
        assertEquals(1, music.adContainer.getChildCount());
        NativeAdView banner = (NativeAdView) music.adContainer.getChildAt(0);
        assertEquals("Headline", text(banner, R.id.ad_headline));
        assertEquals("Install", text(banner, R.id.ad_call_to_action));
    }
}
