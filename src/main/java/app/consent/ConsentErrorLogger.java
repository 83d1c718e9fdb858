package app.consent;

import com.google.android.ump.FormError;

import android.util.Log;

public final class ConsentErrorLogger {

    /**
     * Logs the error's message at error level under the "Ads" tag; error must be non-null.
     */
    public static void logError(FormError error) {
        Log.e("Ads", "Error from dismissal of consent form: '" + error.getMessage() + "'");
    }
}
