/*
 * Packs one event's app id, name and parameters into a Runnable so it can be posted. When run, it
 * writes them as one info line under the "FA" tag.
 */
package measurement;

import android.os.Bundle;
import android.util.Log;

import libraryversion.MultiTypeHandler;

/**
 * Logs one event on the host's scheduler.
 */
public final class LogEventTask implements Runnable {

    public final MultiTypeHandler sink;
    public final String appId;
    public final String name;
    public final Bundle params;

    public LogEventTask(MultiTypeHandler sink, String appId, String name, Bundle params) {
        this.sink = sink;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        // String concatenation prints the bundle through toString, and a null bundle appears as
        // "null".
        Log.i("FA", "Logging event: " + name + " (app " + appId + "), params: " + params);
    }
}
