// Stand-in for the ad SDK's ad listener (stubs/: no ad network here).
package b.e.a.c.a;

public abstract class c_2 {

    /** The ad failed to load. */
    public void d(m error) {
    }
}
