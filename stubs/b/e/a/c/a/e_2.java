// Stand-in for the ad SDK's ad loader (stubs/: no ad network here).
package b.e.a.c.a;

import android.content.Context;

import b.e.a.c.h.a.jp;
import b.e.a.c.h.a.mt;

public class e_2 {

    public final jp a;
    public final Context b_4;
    public final mt c;

    public e_2(Context context, mt loader, jp requestMapper) {
        this.b_4 = context;
        this.c = loader;
        this.a = requestMapper;
    }
}
