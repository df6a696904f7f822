// Stand-in for the ad SDK's client registry (stubs/: no ad network here).
package b.e.a.c.h.a;

public class mq {

    public static final mq a = new mq();

    public final kq c = new kq();
}
