// Stand-in for the ad SDK's native ad loader builder (stubs/: no ad network here).
package b.e.a.c.h.a;

import android.os.RemoteException;

public class dr extends nt {

    public final String adUnitId;

    public dr(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f2(x80 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void s3(bp listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader. */
    public mt a() throws RemoteException {
        return new mt(this);
    }
}
