/*
 * Reads the default WebView user agent and passes either the result or the failure to callback.
 * callback must be assigned before initializeWebView runs, since both paths call it; the counter
 * and flag are shared state that callback uses.
 */
package signals;

import android.content.Context;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.Dw;
import com.google.android.gms.internal.measurement.u1_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Initialises the web view that ad signals are collected with and tells callback the outcome;
 * callback counts retries in retryCount and sets webViewReady.
 */
public final class SignalGenerator {

    public final Context context;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();
    public final u1_2 reporter = new u1_2();
    public Dw callback;

    public SignalGenerator(Context context) {
        this.context = context;
    }

    /**
     * Reads the web view's user agent: success goes to callback.o, a failure (no web view on the
     * device) to callback.u.
     */
    public void initializeWebView() {
        WebViewSignal signal;
        // Only RuntimeException is caught, and the signal is built inside the try, so a failure
        // while reading the user agent goes to callback.u and never reaches callback.o.
        try {
            signal = new WebViewSignal(WebSettings.getDefaultUserAgent(context));
        } catch (RuntimeException e) {
            callback.u(e);
            return;
        }
        // Outside the try, so an exception thrown on the success path goes to the caller instead
        // of being reported as a failure.
        callback.o(signal);
    }
}
