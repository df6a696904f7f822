// Stand-in for the ad SDK's native-ad-loaded listener wrapper (stubs/: no ad network here).
package b.e.a.c.h.a;

import b.e.a.c.a.d0.b_2;

public class x80 {

    public final b_2.c_2 a;

    public x80(b_2.c_2 listener) {
        this.a = listener;
    }
}
