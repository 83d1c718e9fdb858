/*
 * Holds the list of ad units to preload, keeping the caller's list itself rather than a copy.
 */
package adconfig;

import java.util.ArrayList;

/**
 * The ads preload configuration: the ad unit ids to load ahead of use.
 */
public final class AdInitCallback {

    public final ArrayList preloadAdUnitIds;

    public AdInitCallback(ArrayList preloadAdUnitIds) {
        this.preloadAdUnitIds = preloadAdUnitIds;
    }
}
