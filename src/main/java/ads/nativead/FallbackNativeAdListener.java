package ads.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import b.e.a.c.a.c_2;
import b.e.a.c.a.m;

/**
 * Hears the fallback unit's load failure: with no ad from either unit the container is hidden.
 */
public class FallbackNativeAdListener extends c_2 {

    public final LinearLayout container;
    public final Activity context;

    public FallbackNativeAdListener(LinearLayout container, Activity context) {
        this.container = container;
        this.context = context;
    }

    /**
     * No unit is left to try at this point, so the container collapses instead of staying as empty
     * space.
     */
    @Override // b.e.a.c.a.c_2
    public void d(m errorCode) {
        // GONE rather than INVISIBLE, so the container frees its space.
        container.setVisibility(View.GONE);
    }
}
