/*
 * When the process starts, before any activity runs, initializes the Audience Network SDK and then
 * calls o.m with this application and a callback that logs each entry of the map it receives.
 */
package vas.hdmvscreen.vmirror.util;

import android.app.Application;
import android.util.Log;

import b.e.a.c.a.o;
import b.e.a.c.a.z.a;
import b.e.a.c.a.z.b_2;
import b.e.a.c.a.z.c_2;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Map;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

            o.m(this,
                    new c_2() {
                        @Override
                        public void a(b_2 initializationStatus) {
                            Map<String, a> statusMap = initializationStatus.a();
                            for (String adapterClass : statusMap.keySet()) {
                                a status = statusMap.get(adapterClass);
                                // Writes one log line per map key, with getDescription() and the
                                // value of a(), the latter printed under the Latency label.
                                Log.e("MyApp", String.format(
                                        "Adapter name: %s, Description: %s, Latency: %d",
                                        adapterClass, status.getDescription(), status.a()));
                            }
                        }
                    });
        }


}
