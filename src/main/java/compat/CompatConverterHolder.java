/*
 * Holds the converter in a static field, created when the class is first initialized, by wrapping
 * the provider's converter handler in the boundary interface.
 */
package compat;

import converter.CompatConverterBox;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import reflection.InvocationHandlerAdapter;

import webfeature.FeatureFlags;

/**
 * Fetches the provider's converter the first time it is read; only a provider that reports the
 * feature is asked for it.
 */
public final class CompatConverterHolder {
    /**
     * Class initialization runs once, so every later read gets this same converter.
     */
    public static final CompatConverterBox converter = new CompatConverterBox(InvocationHandlerAdapter.castToSupportClass(
            WebkitToCompatConverterBoundaryInterface.class, FeatureFlags.provider.getWebkitToCompatConverter()));
}
