// Stand-in for Chromium's support-library boundary interface of the WebView provider factory: it
// names the features the installed WebView supports and hands out its converter.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * Declares only these two methods; Chromium's interface also creates WebViews and hands out
 * controllers and statics.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getWebkitToCompatConverter();
}
