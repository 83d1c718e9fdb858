// Stand-in for Chromium's support-library boundary interface that turns a platform WebSettings into
// the provider's handler for the compat settings calls.
package org.chromium.support_lib_boundary;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

/**
 * Declares only convertSettings; Chromium's interface also converts requests, errors, message
 * ports and more.
 */
public interface WebkitToCompatConverterBoundaryInterface {
    InvocationHandler convertSettings(WebSettings settings);
}
