/*
 * Names WebView features and asks FeatureFlags whether the provider supports them.
 */
package compat;

import webfeature.FeatureFlags;

/** A WebView feature the compat settings need, checked against what the provider reports. */
public final class CompatFeatureCheck {
    /**
     * Algorithmic darkening is the only feature defined here.
     */
    public static final CompatFeatureCheck darkeningFeature = new CompatFeatureCheck("ALGORITHMIC_DARKENING");

    public final String name;

    public CompatFeatureCheck(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        return FeatureFlags.isFeatureSupported(name);
    }

    /**
     * The exception is returned, not thrown, so callers write throw unsupportedException().
     */
    public static UnsupportedOperationException unsupportedException() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
