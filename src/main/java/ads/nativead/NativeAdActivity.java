/*
 * Requests a native ad for ClickCounter.nativeAdUnit into the given container, and holds a
 * callback that repeats the same request sequence for ClickCounter.fallbackNativeAdUnit. Both
 * sequences follow the same order: make a loader builder from mq.a.c, attach a loaded listener
 * holding the container, attach a callback, build the loader, then send one request. Every remote
 * step catches RemoteException, logs it through g1 and carries on, so one failed step does not
 * stop the later ones. Nothing is returned, and the container is passed only to the listeners.
 */
package ads.nativead;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.LinearLayout;

import b.e.a.c.a.a0.b.g1;
import b.e.a.c.a.c_2;
import b.e.a.c.a.e_2;
import b.e.a.c.a.m;
import b.e.a.c.a.o;
import b.e.a.c.h.a.bp;
import b.e.a.c.h.a.dr;
import b.e.a.c.h.a.fq;
import b.e.a.c.h.a.jp;
import b.e.a.c.h.a.kq;
import b.e.a.c.h.a.mq;
import b.e.a.c.h.a.mt;
import b.e.a.c.h.a.nt;
import b.e.a.c.h.a.p50;
import b.e.a.c.h.a.x80;
import b.e.a.c.h.a.xs;
import b.e.a.c.h.a.ys;

import java.util.Objects;

import app.util.ClickCounter;

public class NativeAdActivity extends Activity {

    /**
     * Both parameters are final because the anonymous callback below captures them and reuses them
     * for the fallback request.
     */
    public static void loadNativeAd(final Activity context, final LinearLayout container) {
        String adUnitId = ClickCounter.nativeAdUnit;
        o.i(context, "context cannot be null");
        kq clientFactory = mq.a.c;
        p50 adapterCreator = new p50();
        // Throws NullPointerException when mq.a.c is null, before any builder exists, so no
        // request is sent at all.
        Objects.requireNonNull(clientFactory);
        dr loaderBuilder = (dr) new fq(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        try {
            // If attaching the loaded listener fails, the failure is only logged and the request
            // further down is still sent.
            loaderBuilder.f2(new x80(new FallbackNativeAdLoadedListener(context, container)));
        } catch (RemoteException e) {
            g1.j("Failed to add google native ad listener", e);
        }
        // Its d method builds everything again from the start with fallbackNativeAdUnit, because
        // loaderBuilder is already set up for the primary unit.
        c_2 adListener = new c_2() {
            @Override // b.e.a.c.a.c_2
            public void d(m errorCode) {
                // The primary ad failed to load: retry with the fallback ad unit
                String fallbackAdUnitId = ClickCounter.fallbackNativeAdUnit;
                o.i(context, "context cannot be null");
                kq fallbackClientFactory = mq.a.c;
                p50 fallbackAdapterCreator = new p50();
                Objects.requireNonNull(fallbackClientFactory);
                dr fallbackBuilder = (dr) new fq(fallbackClientFactory, context, fallbackAdUnitId, fallbackAdapterCreator).d(context, false);
                FallbackNativeAdLoadedListener loadedListener = new FallbackNativeAdLoadedListener(context, container);
                try {
                    fallbackBuilder.f2(new x80(loadedListener));
                } catch (RemoteException e1) {
                    g1.j("Failed to add google native ad listener", e1);
                }
                // The fallback builder gets FallbackNativeAdListener instead of this anonymous
                // callback, so this code never starts a third request from here.
                FallbackNativeAdListener failListener = new FallbackNativeAdListener(container, context);
                try {
                    fallbackBuilder.s3(new bp(failListener));
                } catch (RemoteException e1) {
                    g1.j("Failed to set AdListener.", e1);
                }
                e_2 fallbackLoader;
                try {
                    fallbackLoader = new e_2(context, fallbackBuilder.a(), jp.a);
                } catch (RemoteException e1) {
                    g1.g("Failed to build AdLoader.", e1);
                    // On failure the loader is built around mt(new nt()) instead, so
                    // fallbackLoader is always assigned before the request line runs.
                    fallbackLoader = new e_2(context, new mt(new nt()), jp.a);
                }
                xs fallbackRequestBuilder = new xs();
                // Adds the same fixed string as the primary request, so both requests are built
                // with identical contents.
                fallbackRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                ys fallbackRequest = new ys(fallbackRequestBuilder);
                try {
                    fallbackLoader.c.J2(fallbackLoader.a.a(fallbackLoader.b_4, fallbackRequest));
                } catch (RemoteException e1) {
                    g1.g("Failed to load ad.", e1);
                }
            }
        };
        try {
            // Attached before loaderBuilder.a() is called below, so the builder already holds the
            // callback when the loader is built from it.
            loaderBuilder.s3(new bp(adListener));
        } catch (RemoteException e2) {
            g1.j("Failed to set AdListener.", e2);
        }
        e_2 adLoader;
        try {
            adLoader = new e_2(context, loaderBuilder.a(), jp.a);
        } catch (RemoteException e3) {
            g1.g("Failed to build AdLoader.", e3);
            // The same replacement loader as in the fallback path keeps adLoader assigned, so the
            // request below still runs.
            adLoader = new e_2(context, new mt(new nt()), jp.a);
        }
        xs requestBuilder = new xs();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ys request = new ys(requestBuilder);
        try {
            // Sends the only primary request. If this throws, the error is logged and the method
            // ends without moving on to the fallback unit itself.
            adLoader.c.J2(adLoader.a.a(adLoader.b_4, request));
        } catch (RemoteException e4) {
            g1.g("Failed to load ad.", e4);
        }
    }
}
