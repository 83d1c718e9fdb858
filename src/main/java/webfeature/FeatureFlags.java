/*
 * Checks feature names against the set that the WebView provider reported when this class loaded;
 * later lookups never ask the provider again.
 */
package webfeature;

import java.lang.reflect.InvocationHandler;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/** Answers whether the installed WebView provider reports a feature. */
public final class FeatureFlags {

    /**
     * The Chromium WebView provider. This host has no Chromium WebView, so the provider is one that
     * reports no features and has no converter.
     */
    public static final WebViewProviderFactoryBoundaryInterface provider = new WebViewProviderFactoryBoundaryInterface() {
        @Override
        public String[] getSupportedFeatures() {
            // An empty array, so isFeatureSupported answers false for every name.
            return new String[0];
        }

        @Override
        public InvocationHandler getWebkitToCompatConverter() {
            return null;
        }
    };

    /**
     * Built once during static initialisation, after provider, because static fields initialise in
     * the order they are written.
     */
    private static final Set<String> supported = new HashSet<>(Arrays.asList(provider.getSupportedFeatures()));

    public static boolean isFeatureSupported(String feature) {
        return supported.contains(feature);
    }
}
