/*
 * Source of one untyped value, fetched on each get call.
 */
package support;

public interface Provider {

    Object get();
}
