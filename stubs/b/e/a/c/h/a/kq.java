// Stand-in for the ad SDK's ad client factory (stubs/: no ad network here).
package b.e.a.c.h.a;

public class kq {
}
