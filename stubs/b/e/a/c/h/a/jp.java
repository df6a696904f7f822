// Stand-in for the ad SDK's request mapper (stubs/: no ad network here).
package b.e.a.c.h.a;

import android.content.Context;

public class jp {

    public static final jp a = new jp();

    /** The request as the loader takes it. */
    public Object a(Context context, ys request) {
        return request;
    }
}
