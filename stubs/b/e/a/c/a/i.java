// Stand-in for the ad SDK's banner view (stubs/: no ad network here).
// A load answers "no fill" through the listener, on the main looper.
package b.e.a.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i extends FrameLayout {

    public String adUnitId;
    public g_2 adSize;
    public c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner: none is served here. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.d(m.noFill());
            }
        });
    }
}
