// Stand-in for the ad SDK's adapter creator (stubs/: no ad network here).
package b.e.a.c.h.a;

public class p50 {
}
