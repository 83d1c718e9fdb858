/*
 * Writes measurement messages to the Android log; each Channel fixes one priority, and warning, at
 * Log.WARN, is the only channel.
 */
package measurement;

import android.util.Log;

/**
 * Measurement log, one channel per level.
 */
public final class EventLogger {

    public final Channel warning = new Channel(Log.WARN);

    public static final class Channel {

        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /** Logs message about subject under the "FA" tag. */
        public void log(String subject, String message) {
            // The message comes first and the subject follows a colon, e.g. log("x", "Bad value")
            // prints "Bad value: x".
            Log.println(priority, "FA", message + ": " + subject);
        }
    }
}
