// Stand-in for the ad SDK's initialisation status (stubs/: no ad network here).
package b.e.a.c.a.z;

import java.util.Map;

public class b_2 {

    public final Map<String, a> statuses;

    public b_2(Map<String, a> statuses) {
        this.statuses = statuses;
    }

    /** The status of each adapter, by its class name. */
    public Map<String, a> a() {
        return statuses;
    }
}
