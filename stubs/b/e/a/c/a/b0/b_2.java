// Stand-in for the ad SDK's interstitial load callback (stubs/: no ad network here).
package b.e.a.c.a.b0;

import b.e.a.c.a.m;

public abstract class b_2 {

    /** An ad was loaded: the b0.a to show. */
    public void b(Object ad) {
    }

    /** The load failed. */
    public void a(m error) {
    }
}
