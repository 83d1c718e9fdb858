/*
 * Gives back one untyped object each time get is called.
 */
package support;

public interface ValueSupplier {

    Object get();
}
