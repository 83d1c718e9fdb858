/*
 * Receiver for events, each given as app id, name and optional parameters.
 */
package measurement;

import android.os.Bundle;

public interface EventSink {

    /**
     * Logs event name for the app appId; params may be null.
     */
    void logEvent(String appId, String name, Bundle params);
}
