/*
 * Holds a key that is read at runtime; it stays null until something assigns it.
 */
package prefs;

public final class PreferenceKeys {

    /** Key of the "ads enabled" preference, set by MainActivity from its string resource. */
    public static String adsEnabledKey;
}
