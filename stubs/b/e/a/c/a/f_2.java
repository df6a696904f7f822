// Stand-in for the ad SDK's ad request and its builder (stubs/: no ad network here).
package b.e.a.c.a;

public class f_2 {

    public f_2(a builder) {
    }

    public static class a {
    }
}
