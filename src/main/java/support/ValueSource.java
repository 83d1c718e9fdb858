/*
 * Supplies an untyped value on each call to get.
 */
package support;

public interface ValueSource {

    Object get();
}
