/*
 * Callback run with the preference whose entry was tapped.
 */
package prefs;

import androidx.preference.Preference;

/**
 * Acts when its preference entry is tapped.
 */
public interface PreferenceClickHandler {

    void onClick(Preference preference);
}
