/*
 * Sends info messages, and warnings with their throwable, to the platform log under the tag Ads.
 */
package adutil;

import android.util.Log;

public final class AdsLog {

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable th) {
        Log.w("Ads", message, th);
    }
}
