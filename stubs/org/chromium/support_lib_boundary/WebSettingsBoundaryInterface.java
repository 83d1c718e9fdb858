// Stand-in for Chromium's support-library boundary interface of a WebView's settings, as the
// compat settings wrapper calls it.
package org.chromium.support_lib_boundary;

/**
 * Declares only this setter; Chromium's interface has many more settings methods.
 */
public interface WebSettingsBoundaryInterface {
    void setAlgorithmicDarkeningAllowed(boolean allow);
}
