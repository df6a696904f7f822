// Stand-in for the ad SDK's entry points (stubs/: no ad network here).
package b.e.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import b.e.a.c.a.z.b_2;
import b.e.a.c.a.z.c_2;

public class o {

    /** Null check, as the SDK's preconditions do. */
    public static <T> T i(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Initialises the SDK; the listener hears of the one adapter here, this stand-in. */
    public static void m(Context context, final c_2 listener) {
        final b_2 status = new b_2(Collections.singletonMap(o.class.getName(),
                new b.e.a.c.a.z.a("Stand-in: no ad network", 0)));
        new Handler(Looper.getMainLooper()).post(() -> listener.a(status));
    }
}
