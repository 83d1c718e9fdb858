/*
 * Pairs a MeasurementContext with a Handler bound to the main looper; scheduler() hands out that
 * handler, so anything posted to it runs on the main thread.
 */
package measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs measurement work on the main looper; context may be null.
 */
public final class MeasurementHost {

    public final MeasurementContext context;
    /**
     * Bound explicitly to the main looper, so it works even when the host is built on a thread
     * without a looper.
     */
    private final Handler scheduler = new Handler(Looper.getMainLooper());

    public MeasurementHost(MeasurementContext context) {
        this.context = context;
    }

    public Handler scheduler() {
        return scheduler;
    }
}
