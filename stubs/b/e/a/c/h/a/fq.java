// Stand-in for the ad SDK's native ad loader factory (stubs/: no ad network here).
package b.e.a.c.h.a;

import android.content.Context;

public class fq {

    public final String adUnitId;

    public fq(kq clientFactory, Context context, String adUnitId, p50 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Makes the loader builder (a dr). */
    public Object d(Context context, boolean flag) {
        return new dr(adUnitId);
    }
}
