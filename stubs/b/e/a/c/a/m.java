// Stand-in for the ad SDK's load error (stubs/: no ad network here).
package b.e.a.c.a;

public class m {

    /** The error code the stand-in gives when no ad is served. */
    public static final int NO_FILL = 3;

    public final int a;
    public final String b;

    public m(int code, String message) {
        this.a = code;
        this.b = message;
    }

    /** The answer of every load: there is no ad network here. */
    public static m noFill() {
        return new m(NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "Error " + a + ": " + b;
    }
}
