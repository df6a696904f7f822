package ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hears the fallback banner unit's load failure: with no ad from either unit the container is
 * hidden, as for the native ad.
 */
public class FallbackNativeBannerListener extends FallbackNativeAdListener {

    /**
     * Adds nothing. A failure is handled as for the native ad, by hiding the container.
     */
    public FallbackNativeBannerListener(LinearLayout container, Activity context) {
        super(container, context);
    }
}
