/*
 * Creates one shared AdManager on first use; callers synchronize on lock before they read or
 * replace configuration or delegate.
 */
package adclient;

import adconfig.AdInitCallback;

/**
 * Process-wide ads state; configuration and delegate are read and written under lock.
 */
public final class AdManager {

    private static AdManager instance;

    public final Object lock = new Object();
    public AdInitCallback configuration;
    /** The running ad service; none runs in this build. */
    public Object delegate;

    /**
     * The method is synchronized on the class, so two threads that call it at the same time still
     * get one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
