// Stand-in for AndroidX's PreferenceScreen: an ordered group of preferences; x finds one by key.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public final class PreferenceScreen extends Preference {

    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceScreen(Context context) {
        super(context);
    }

    public Preference x(String key) {
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            // Only nested screens are searched; AndroidX's findPreference descends into every
            // PreferenceGroup.
            if (child instanceof PreferenceScreen) {
                Preference found = ((PreferenceScreen) child).x(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
