// Stand-in for the ad SDK's native ad loader (stubs/: no ad network here).
// A load answers "no fill" through the ad listener on the main looper, unless a test has set
// `served`: then the loaded listener gets that ad.
package b.e.a.c.h.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import b.e.a.c.a.m;

public class mt {

    /** Set only by a test's own call: the native ad that loads then get. */
    public static v80 served;

    public final nt listeners;

    public mt(nt listeners) {
        this.listeners = listeners;
    }

    /** Loads an ad for the request. */
    public void J2(Object request) throws RemoteException {
        final v80 ad = served;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                if (listeners.adListener != null) {
                    listeners.adListener.a.d(m.noFill());
                }
            } else if (listeners.loadedListener != null) {
                listeners.loadedListener.a.a(ad);
            }
        });
    }
}
