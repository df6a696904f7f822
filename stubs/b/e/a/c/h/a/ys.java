// Stand-in for the ad SDK's ad request (stubs/: no ad network here).
package b.e.a.c.h.a;

import java.util.List;

public class ys {

    public final List<String> testDevices;

    public ys(xs builder) {
        this.testDevices = builder.d;
    }
}
