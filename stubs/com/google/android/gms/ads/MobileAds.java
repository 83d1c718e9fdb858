// Stand-in for the Mobile Ads SDK entry point: initialising only marks the SDK ready; no ad is
// requested and nothing goes over the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("Ads", "Mobile Ads stand-in initialized; no ads are loaded");
    }
}
