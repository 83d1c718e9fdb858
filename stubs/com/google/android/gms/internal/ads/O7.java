// Stand-in for the ads SDK's flag list: z9 enables reporting and retrying the signal web view's
// initialisation, A9 limits the retries.
package com.google.android.gms.internal.ads;

public final class O7 {

    public static final K7 z9 = new K7("signals:webview_init_reporting", Boolean.TRUE);
    public static final K7 A9 = new K7("signals:webview_init_max_retries", 2);
}
