// Stand-in for the ad SDK's full-screen content callback (stubs/: no ad network here).
package b.e.a.c.a;

public abstract class k {

    /** The full-screen ad was dismissed. */
    public void b() {
    }
}
