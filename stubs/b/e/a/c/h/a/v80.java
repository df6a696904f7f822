// Stand-in for the ad SDK's native ad (stubs/: no ad network here). Only a test makes one.
package b.e.a.c.h.a;

import java.util.ArrayList;
import java.util.List;

import b.e.a.c.a.d0.b_2;
import b.e.a.c.a.s;

public class v80 extends b_2 {

    public String headline, body, callToAction, price, store;
    /** The images. */
    public List<b_2.b_3> b_4 = new ArrayList<>();
    /** The icon, or null. */
    public b_2.b_3 c;
    public it media = new it(new s(false));

    public v80(String headline, String body, String callToAction, String price, String store) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
    }

    @Override
    public String a() {
        return body;
    }

    @Override
    public String b() {
        return callToAction;
    }

    @Override
    public String c() {
        return headline;
    }

    @Override
    public Object d() {
        return media;
    }

    @Override
    public String e() {
        return price;
    }

    @Override
    public String f() {
        return store;
    }
}
