package app.consent;

import T0.i0_2;

import android.util.Log;

public final class ConsentErrorLogger {

    /**
     * Logs field b of the error at error level under the "Ads" tag; error must be non-null.
     */
    public static void logError(i0_2 error) {
        Log.e("Ads", "Error from dismissal of consent form: '" + error.b + "'");
    }
}
