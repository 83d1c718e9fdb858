/*
 * Immutable value holding one string captured while the signal web view is set up.
 */
package signals;

/**
 * What the signal web view's initialisation yields: the web view's user agent.
 */
public final class WebViewSignal {

    public final String userAgent;

    public WebViewSignal(String userAgent) {
        this.userAgent = userAgent;
    }
}
