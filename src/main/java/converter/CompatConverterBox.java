/*
 * Holds one converter reference, fixed at construction and shared by everyone who reads it.
 */
package converter;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** Holds the provider's converter from platform WebView objects to their compat handlers. */
public final class CompatConverterBox {
    public final WebkitToCompatConverterBoundaryInterface boundary;

    public CompatConverterBox(WebkitToCompatConverterBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
