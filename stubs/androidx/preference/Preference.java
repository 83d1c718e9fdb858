// Stand-in for AndroidX's Preference: one entry of a settings list. A tap calls its handlers x and y,
// then starts its intent F.
package androidx.preference;

import android.content.Context;
import android.content.Intent;

import prefs.PreferenceClickHandler;

public class Preference {

    public final Context context;
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public Intent F;
    public PreferenceClickHandler x;
    public PreferenceClickHandler y;
    public boolean visible = true;

    public Preference(Context context) {
        this.context = context;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * No enabled or selectable check here; AndroidX ignores clicks on a disabled preference.
     */
    public void performClick() {
        if (x != null) {
            x.onClick(this);
        }
        if (y != null) {
            y.onClick(this);
        }
        if (F != null) {
            context.startActivity(F);
        }
    }
}
