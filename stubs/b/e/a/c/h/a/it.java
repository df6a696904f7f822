// Stand-in for the ad SDK's native media content (stubs/: no ad network here).
package b.e.a.c.h.a;

import b.e.a.c.a.s;

public class it {

    public final s controller;

    public it(s controller) {
        this.controller = controller;
    }

    /** The video controller. */
    public s a() {
        return controller;
    }
}
