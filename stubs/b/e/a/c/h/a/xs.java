// Stand-in for the ad SDK's ad request builder (stubs/: no ad network here).
package b.e.a.c.h.a;

import java.util.ArrayList;
import java.util.List;

public class xs {

    /** Test device ids. */
    public final List<String> d = new ArrayList<>();
}
