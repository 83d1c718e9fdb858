/*
 * Plain reference cell without synchronisation; readers and writers share value directly.
 */
package support;

/**
 * A mutable cell; value may itself be a Holder.
 */
public final class Holder {

    public Object value;
}
