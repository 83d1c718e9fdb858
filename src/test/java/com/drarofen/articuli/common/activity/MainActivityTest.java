/*
 * Starts MainActivity under Robolectric and checks the first-start state, the bottom-navigation
 * tabs and the ad consent flow. It reads them from what the screen shows, the fragments in
 * R.id.content, shared preferences and the static analytics event list. The helpers start an
 * activity and idle the main looper, open the default preferences, and tap an info-tab entry by
 * its preference key. shownFragment checks that the container holds exactly one fragment and that
 * fragment's view.
 */
package com.drarofen.articuli.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import adclient.AdManager;
import app.consent.AppSession;
import app.game.GameMenuFragment;
import app.game.InfoHostFragment;
import app.game.TabController;
import app.game.WebViewFragment;
import app.game.WordListFragment;
import com.drarofen.articuli.Screen;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import common.ConsentStatus;
import noun.db.FavoriteNounDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The event list is static and outlives each test, so it is emptied before every one.
        FirebaseAnalytics.events.clear();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets queued start-up work, such as database copies and the consent form, finish
        // before the test reads anything.
        Screen.idle();
        return activity;
    }

    private static SharedPreferences appPrefs(MainActivity activity) {
        // The default preference file: the package name plus "_preferences", opened with mode 0,
        // private.
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
    }

    /** Taps the info tab's entry with the given key; false when the list does not show it. */
    private static boolean tapInfoEntry(MainActivity activity, String key) {
        activity.findViewById(R.id.navigation_info).performClick();
        Screen.idle();
        // The info tab's list is the first child of root_layout; its adapter items are
        // Preferences, matched here on key.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.root_layout)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).key)) {
                // Returns performItemClick's result, which is true when the click was handled.
                return list.performItemClick(null, i, i);
            }
        }
        return false;
    }

    @Test
    public void startShowsGameTabAndCopiesDefaultFavoritesOnce() {
        // The checked markers show Beginner and 10 as the default choices; the texts end with
        // Start and Favorites.
        String gameTab = "Beginner (checked)\nAdvanced\nExpert\n10 (checked)\n15\n20\n25\n30\nStart\nFavorites\n";
        MainActivity activity = start();
        assertEquals("Game", activity.getActionBar().getTitle());
        assertEquals(gameTab, Screen.texts(activity.findViewById(R.id.content)));
        // The first start copies three default favorites.
        assertEquals(3, FavoriteNounDao.getInstance().getAll().size());
        // The next start, even one that copies the nouns file again, copies no favorites.
        activity.getDatabasePath("nouns.sqlite").delete();
        activity = start();
        assertEquals(gameTab, Screen.texts(activity.findViewById(R.id.content)));
        assertEquals(3, FavoriteNounDao.getInstance().getAll().size());
        // No Ads log line may reach ERROR; lower priorities are allowed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }

    @Test
    public void bottomNavigationSwitchesTabsAndKeepsOneWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        int[] ids = {R.id.navigation_search, R.id.navigation_favorites, R.id.navigation_game,
                R.id.navigation_info, R.id.navigation_rules};
        String[] titles = {"Search", "Favorites", "Game", "Info", "Rules"};
        Class<?>[] shown = {TabController.class, WordListFragment.class, GameMenuFragment.class,
                InfoHostFragment.class, WebViewFragment.class};
        // The start itself logs tab_selected for game, so the expected log begins with it, before
        // the tabs that are clicked.
        String tabs = "game";
        for (int i = 0; i < ids.length; i++) {
            controller.get().findViewById(ids[i]).performClick();
            Screen.idle();
            assertSame(shown[i], shownFragment(controller.get()).getClass());
            assertEquals(titles[i], controller.get().getActionBar().getTitle());
            assertTrue(controller.get().findViewById(ids[i]).isSelected());
            // Game, clicked third after favorites, is logged again, which gives
            // ",game,search,favorites,game,info,rules".
            tabs += "," + titles[i].toLowerCase();
        }
        Fragment rules = shownFragment(controller.get());
        // Clicking the rules tab while it is already shown keeps the same fragment instance, and,
        // as the joined log shows, logs no further tab_selected.
        controller.get().findViewById(R.id.navigation_rules).performClick();
        Screen.idle();
        assertSame(rules, shownFragment(controller.get()));
        String logged = "";
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            if (event.first.equals("tab_selected")) {
                logged += "," + event.second.getString("tab_name");
            }
        }
        assertEquals("," + tabs, logged);

        // Recreation restores the last selected tab instead of going back to game.
        controller.recreate();
        Screen.idle();
        assertSame(WebViewFragment.class, shownFragment(controller.get()).getClass());
        assertTrue(controller.get().findViewById(R.id.navigation_rules).isSelected());
        assertFalse(controller.get().findViewById(R.id.navigation_game).isSelected());
    }

    /** The one fragment in R.id.content, whose view is the one the container shows. */
    private static Fragment shownFragment(MainActivity activity) {
        ViewGroup content = activity.findViewById(R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(1, activity.fragmentManager.inContainer(R.id.content).size());
        Fragment fragment = activity.fragmentManager.inContainer(R.id.content).get(0);
        // Matching the fragment's view to the only child shows that no view from an earlier tab is
        // left.
        assertSame(fragment.view, content.getChildAt(0));
        return fragment;
    }

    @Test
    public void consentFormAtStartComesBackFromInfoTab() {
        MainActivity activity = start();
        ConsentStatus consent = (ConsentStatus) AppSession.instance.consentState;
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // The form shows on start with no user action; the status moves from 2 to 3 when the
        // form's second web view child is clicked.
        assertEquals(2, consent.getStatus());
        consent.formLoader.formReference.get().webView.getChildAt(1).performClick();
        Screen.idle();
        assertFalse(form.isShowing());
        assertEquals(3, consent.getStatus());
        // Once consent is given, ads are turned on in the preferences and MobileAds is
        // initialized, with no ad units to preload.
        assertTrue(appPrefs(activity).getBoolean("enable_ads", false));
        assertTrue(MobileAds.initialized);
        assertTrue(AdManager.getInstance().configuration.preloadAdUnitIds.isEmpty());

        assertTrue(tapInfoEntry(activity, "pref_data_privacy_settings"));
        Screen.idle();
        // A new dialog, not the dismissed start form shown again.
        assertNotSame(form, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ad_reconsent", FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).first);

        // A later start keeps the stored ads choice and, consent obtained, shows no form.
        appPrefs(activity).edit().putBoolean("enable_ads", false).commit();
        // Counting the dialogs shown so far lets the later assertion prove that the next start
        // shows none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity = start();
        assertFalse(appPrefs(activity).getBoolean("enable_ads", true));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentNotRequiredShowsNoFormAndNoPrivacyEntry() {
        // With status 1 stored before the start, no dialog appears at all; the info list leaves
        // out the privacy entry but still lists data reset.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0)
                .edit().putInt("consent_status", 1).commit();
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(tapInfoEntry(activity, "pref_data_privacy_settings"));
        assertTrue(tapInfoEntry(activity, "pref_data_reset"));
    }
}
