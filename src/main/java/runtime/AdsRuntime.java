/*
 * Provides one shared instance whose ErrorReporter writes errors to the log under the "Ads" tag.
 */
package runtime;

import android.util.Log;

public final class AdsRuntime {

    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {

        /** Logs the error with where it happened; nothing is sent. */
        public void report(String where, Throwable th) {
            // Passing th to Log.e also logs its stack trace.
            Log.e("Ads", "Error in " + where, th);
        }
    }
}
