// Stand-in for the push SDK's message (stubs/: no push service here).
package b.e.c.u;

import android.os.Bundle;

import java.util.Map;

public class g0 {

    /** The message as the push service delivered it. */
    public final Bundle j;
    /** Its data payload, filled lazily by the receiver. */
    public Map<String, String> k_2;

    public g0(Bundle bundle) {
        this.j = bundle;
    }

    /** The notification part: title and body. */
    public a i() {
        return new a(j.getString("gcm.notification.title"), j.getString("gcm.notification.body"));
    }

    public static class a {

        public final String a;
        public final String b;

        public a(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
