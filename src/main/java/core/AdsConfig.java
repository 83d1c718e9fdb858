/*
 * Holds one shared map of ads flags, first filled with O7.z9 and O7.A9, each mapped to its own b
 * value.
 */
package core;

import com.google.android.gms.internal.ads.K7;
import com.google.android.gms.internal.ads.O7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads flags by key, starting at each flag's default.
 */
public final class AdsConfig {

    public static final AdsConfig instance = new AdsConfig();

    /**
     * A concurrent map, so flags can be read and replaced from several threads.
     */
    public final Map<K7, Object> flags = new ConcurrentHashMap<>();

    public AdsConfig() {
        flags.put(O7.z9, O7.z9.b);
        flags.put(O7.A9, O7.A9.b);
    }
}
