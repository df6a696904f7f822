// Stand-in for Audience Network's SDK entry point (stubs/: no ad network here).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag; Audience Network starts its SDK here.
        initialized = true;
        Log.i("AudienceNetworkAds", "stand-in initialised: no ad network");
    }
}
