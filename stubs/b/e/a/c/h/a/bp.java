// Stand-in for the ad SDK's ad listener wrapper (stubs/: no ad network here).
package b.e.a.c.h.a;

import b.e.a.c.a.c_2;

public class bp {

    public final c_2 a;

    public bp(c_2 listener) {
        this.a = listener;
    }
}
