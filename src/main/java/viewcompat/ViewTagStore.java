/*
 * Keeps one shared map with weak keys; an entry goes away once its key is no longer strongly
 * reachable.
 */
package viewcompat;

import java.util.WeakHashMap;

/**
 * Per-view data that must not keep its view alive.
 */
public final class ViewTagStore {

    public static final WeakHashMap viewRegistry = new WeakHashMap();
}
