package ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import b.e.a.c.a.d0.b_2;

import com.google.android.gms.ads.nativead.NativeAdView;

import vas.hdmvscreen.vmirror.R;

/**
 * Fills the container with a loaded native banner in the am_nat_ban layout, as for the native ad
 * but without the icon, price and store: the primary unit's load and the fallback unit's both end
 * here.
 */
public class FallbackNativeBannerLoadedListener extends FallbackNativeAdLoadedListener {

    public FallbackNativeBannerLoadedListener(Activity context, LinearLayout container) {
        super(context, container, R.layout.am_nat_ban);
    }

    /**
     * Left empty, so the icon, price and store views are never touched and am_nat_ban need not
     * contain them.
     */
    @Override
    public void fillStoreAssets(NativeAdView adView, b_2 ad) {
    }
}
