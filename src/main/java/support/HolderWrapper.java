/*
 * Immutable wrapper fixed to one Holder, whose value can still change through holder.
 */
package support;

/**
 * Wraps a holder so it can be handed out without exposing the outer one.
 */
public final class HolderWrapper {

    public final Holder holder;

    public HolderWrapper(Holder holder) {
        this.holder = holder;
    }
}
