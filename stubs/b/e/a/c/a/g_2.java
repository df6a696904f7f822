// Stand-in for the ad SDK's ad size (stubs/: no ad network here).
package b.e.a.c.a;

import android.content.Context;

public class g_2 {

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner size for a width in dp: a tenth of the width, 50 to 90 dp high. */
    public static g_2 a(Context context, int width) {
        return new g_2(width, Math.max(50, Math.min(90, width / 10)));
    }
}
