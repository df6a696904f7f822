// Stand-in for the ad SDK's native ad loader's listener set (stubs/: no ad network here).
// A bare nt has no listener, so nobody hears of its loads.
package b.e.a.c.h.a;

public class nt {

    public x80 loadedListener;
    public bp adListener;
}
