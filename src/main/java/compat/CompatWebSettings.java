/*
 * Fallback settings object that accepts the darkening call and ignores it.
 */
package compat;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import websettings.CompatWebSettingsWrapper;

/** Settings that could not be converted to the provider's: every call is a no-op. */
public final class CompatWebSettings extends CompatWebSettingsWrapper {

    /**
     * The boundary is passed on to the wrapper; this class itself never uses it.
     */
    public CompatWebSettings(WebSettingsBoundaryInterface boundary) {
        super(boundary);
    }

    @Override
    public void allowAlgorithmicDarkening() {
        // Nothing to pass the call to; WebViewActivity has logged that calls are no-ops.
    }
}
