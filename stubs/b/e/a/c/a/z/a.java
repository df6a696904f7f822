// Stand-in for the ad SDK's adapter status (stubs/: no ad network here).
package b.e.a.c.a.z;

public class a {

    public final String description;
    public final int latency;

    public a(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    /** The adapter's initialisation latency in ms. */
    public int a() {
        return latency;
    }
}
