/*
 * Keeps one WebView's provider settings boundary and passes compat settings calls straight to it.
 * Allowing algorithmic darkening sets that flag to true on the boundary.
 */
package websettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/** Compat settings of one WebView, passed on to the provider's settings boundary. */
public class CompatWebSettingsWrapper {
    public final WebSettingsBoundaryInterface boundary;

    public CompatWebSettingsWrapper(WebSettingsBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public void allowAlgorithmicDarkening() {
        boundary.setAlgorithmicDarkeningAllowed(true);
    }
}
