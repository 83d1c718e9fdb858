/*
 * Covers the info tab of the main activity, a preference list whose entries open local HTML pages,
 * links, a share chooser, a data reset and the consent form again. openTab switches tabs and finds
 * the list either as the first child of the root layout or as word_list. tap clears the recorded
 * analytics events, clicks an entry by title and returns the next started intent, so lastEvent
 * reads what that tap logged.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.Preference;

import com.drarofen.articuli.Screen;
import com.drarofen.articuli.common.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
    }

    private ListView openTab(int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
        ViewGroup root = activity.findViewById(R.id.root_layout);
        // Tabs without root_layout, such as favorites, expose their list under word_list.
        return root == null ? activity.findViewById(R.id.word_list) : (ListView) root.getChildAt(0);
    }

    private ArrayList<String> titles() {
        ListView list = openTab(R.id.navigation_info);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each item of the info list is a Preference, and its title is what tap matches.
            titles.add(((Preference) list.getItemAtPosition(i)).title.toString());
        }
        return titles;
    }

    private Intent tap(String title) {
        FirebaseAnalytics.events.clear();
        // titles opens the tab again before looking up the index, and an unknown title gives -1.
        openTab(R.id.navigation_info).performItemClick(null, titles().indexOf(title), 0);
        Screen.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Pair<String, Bundle> lastEvent() {
        return FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1);
    }

    @Test
    public void infoEntriesOpenTheirPagesLinksAndActions() throws Exception {
        // The user answers the consent form shown at start.
        Dialog form = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        // Closing the start form lets the later check tell a newly shown form apart from this one.
        close.get(0).performClick();

        // Page entries pass their title and HTML through extras, while link entries start an
        // intent with the address as data.
        Intent page = tap("Privacy policy");
        assertEquals("Privacy policy", page.getStringExtra("EXTRA_PARAM_TITLE"));
        assertTrue(page.getStringExtra("EXTRA_PARAM_HTML_DATA").contains("version 1.0 of the app"));
        page = tap("Licenses");
        assertEquals("Licenses", page.getStringExtra("EXTRA_PARAM_TITLE"));
        assertTrue(page.getStringExtra("EXTRA_PARAM_HTML_DATA").contains("<p>Articuli is built"));
        assertEquals("https://store.developer.example/developer?id=example-developer", tap("More apps").getDataString());
        assertEquals("http://www.developer.example/apps/articuli/support?version=1.0", tap("Support").getDataString());
        assertEquals("https://store.developer.example/details?id=com.drarofen.articuli", tap("Rate the app").getDataString());

        Intent chooser = tap("Share the app");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser result is delivered through its intent sender with a chosen component, and
        // this logs that component's package as the share target.
        chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class).sendIntent(activity, 0,
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.example.mail", "Send")), null, null);
        Screen.idle();
        assertEquals("share_target_chosen", lastEvent().first);
        assertEquals("org.example.mail", lastEvent().second.getString("share_target"));

        // Data reset: the favorites, the last favorites game and the last game result go, which the
        // tabs show.
        activity.getSharedPreferences("game_result_storage", 0).edit().putInt("game_result_level", 1).commit();
        assertTrue(openTab(R.id.navigation_favorites).getCount() > 0);
        openTab(R.id.navigation_game);
        // Starting a favorites game gives the reset a last favorites game to clear, which later
        // shows as the hidden repeat button.
        activity.findViewById(R.id.game_f_button).performClick();
        tap("Reset data");
        assertEquals("data_reset", lastEvent().first);
        assertTrue(activity.getSharedPreferences("game_result_storage", 0).getAll().isEmpty());
        assertEquals(0, openTab(R.id.navigation_favorites).getCount());
        openTab(R.id.navigation_game);
        assertFalse(activity.findViewById(R.id.game_f_button).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.game_f_repeat_button).getVisibility());

        // Consent was given (status 3): privacy settings asks again and the form shows.
        tap("Privacy settings");
        assertEquals("ad_reconsent", lastEvent().first);
        assertNotSame(form, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void infoScreenIsAddedOnceWhenItsHostViewIsMadeAgain() {
        openTab(R.id.navigation_info);
        // The host's view is made again while its info screen is kept, as on return from the back stack.
        activity.infoFragment.onCreateView(LayoutInflater.from(activity), activity.findViewById(R.id.content));
        Screen.idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.root_layout)).getChildCount());
    }

    @Test
    public void privacySettingsHiddenUnlessConsentRequiredOrObtained() {
        // With consent_status set to 1, the privacy entry is left out while Reset data stays.
        activity.getSharedPreferences("consent", 0).edit().putInt("consent_status", 1).commit();
        assertFalse(titles().contains("Privacy settings"));
        assertTrue(titles().contains("Reset data"));
    }
}
