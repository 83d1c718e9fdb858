/*
 * Builds a preference screen in onCreate and draws its visible entries as a plain ListView.
 * onCreate creates the PreferenceLoader and calls the subclass's createPreferences, which must
 * pass a screen to setScreen; onCreateView then lists that screen's children. A tap on a row calls
 * performClick on its entry.
 */
package preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import prefs.PreferenceLoader;

import java.util.ArrayList;

/**
 * Shows a preference screen as a list whose taps act on their entry. Subclasses build the screen
 * in createPreferences, which runs once the loader exists.
 */
public abstract class BasePreferenceFragment extends Fragment {

    public PreferenceLoader manager;

    public abstract void createPreferences(String rootKey);

    public final void setScreen(PreferenceScreen screen) {
        // Works only after onCreate has created manager; an earlier call throws
        // NullPointerException.
        manager.screen = screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new PreferenceLoader();
        createPreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ArrayList<Preference> shown = new ArrayList<>();
        // Visibility is read once, so entries hidden or shown later change the list only when the
        // view is rebuilt; the cast needs setScreen to have been given a PreferenceScreen.
        for (Preference preference : ((PreferenceScreen) manager.screen).children) {
            if (preference.visible) {
                shown.add(preference);
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<Preference>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills text1 from toString; both texts are then overwritten from
                // the entry, so the row shows the title above the summary.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(shown.get(position).title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(shown.get(position).summary);
                return row;
            }
        });
        // position indexes shown, the filtered list, not the screen's children, so hidden entries
        // never shift a tap onto the wrong preference.
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                shown.get(position).performClick());
        return list;
    }
}
