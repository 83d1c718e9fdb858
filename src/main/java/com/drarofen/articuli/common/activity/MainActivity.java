/*
 * Builds the app's main screen: window insets, analytics, one AppSession per main activity, ads,
 * and a bottom navigation whose selected tab survives recreation through onSaveInstanceState. It
 * also makes sure the nouns database can be opened. If the first open fails, the database is
 * copied from assets under a lock and opened again. On that path the default favorites are also
 * copied into the favorites store once, guarded by a flag in "settings_storage".
 */
package com.drarofen.articuli.common.activity;

import insets.EdgeInsetsListener;

import prefs.PreferenceKeys;

import libraryversion.MultiTypeHandler;

import viewcompat.ViewCompatUtil;
import viewcompat.ViewTagStore;

import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;

import app.consent.AppSession;
import app.game.GameMenuFragment;
import app.game.InfoHostFragment;
import app.game.TabController;
import app.game.WebViewFragment;
import app.game.WordListFragment;
import app.info.model.ItemRecord;

import adconfig.AdInitCallback;

import adclient.AdManager;

import navigation.BottomNavListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import base.AlertParams;
import base.AppContext;
import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Top-level activity of the Articuli app.
 * <p>
 * It initializes analytics, ads, the database, and the graphical user interface.
 */
public class MainActivity extends AppContext implements BottomNavListener {

    public static final int DEFAULT_TAB = 0;
    public WordListFragment favoritesFragment;
    public GameMenuFragment gameMenuFragment;
    public InfoHostFragment infoFragment;
    public WebViewFragment rulesFragment;
    /**
     * A value of 0 means no tab was restored, and the game tab is chosen instead.
     */
    public int selectedTabId;
    public TabController tabController;
    public BottomNavigationView bottomNavigation;
    public MultiTypeHandler analyticsLogger;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WeakHashMap viewRegistry = ViewTagStore.viewRegistry;
        ViewCompatUtil.setOnApplyWindowInsetsListener(findViewById(R.id.fragment_container), new EdgeInsetsListener(4));
        analyticsLogger = new MultiTypeHandler(this);

        AppSession session;
        // Locking on the class means a check and replace can never interleave with another one, so
        // only one session is installed.
        synchronized (AppSession.class) {
            AppSession current = AppSession.instance;
            // a new session is created for every new main activity
            if (current == null || this != (MainActivity) current.first) {
                AppSession created = new AppSession();
                created.first = this;
                AppSession.instance = created;
            }
            // The session is read inside the lock, so it is the one this activity just found or
            // installed.
            session = AppSession.instance;
        }
        session.requestConsent(1);
        try {
            // The key string is read from resources into a static field before it is used to seed
            // the preference.
            PreferenceKeys.adsEnabledKey = getResources().getString(R.string.shared_prefs_key_enable_ads);
            SharedPreferences appPrefs = getSharedPreferences(getPackageName() + "_preferences", 0);
            // The default of true is written only when the key is absent, so a value already
            // stored is kept.
            if (!appPrefs.contains(PreferenceKeys.adsEnabledKey)) {
                appPrefs.edit().putBoolean(PreferenceKeys.adsEnabledKey, true).apply();
            }
            MobileAds.initialize(this);

            ArrayList preloadAdUnitIds = new ArrayList();
            AdInitCallback preloadAdService = new AdInitCallback(preloadAdUnitIds);
            AdManager adManager = AdManager.getInstance();
            synchronized (adManager.lock) {
                AdInitCallback previous = adManager.configuration;
                // The old configuration is swapped for the new one while holding the manager's
                // lock.
                adManager.configuration = preloadAdService;
                // a running ad service requires a previous configuration
                if (adManager.delegate != null) {
                    // getClass on a null reference throws NullPointerException, which the catch
                    // below logs.
                    previous.getClass();
                }
            }
        } catch (RuntimeException e) {
            // Ad setup failures are only logged, so the navigation and database setup below still
            // run.
            Log.e("Ads", "AdMob initialization failed", e);
        }

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(this);
        if (savedInstanceState != null) {
            // The tab id is restored from the key written in onSaveInstanceState.
            selectedTabId = savedInstanceState.getInt("selected_tab_id", 0);
        }
        if (selectedTabId != 0) {
            bottomNavigation.setSelectedItemId(selectedTabId);
        } else {
            // With no restored tab, the game tab is selected; selecting a tab reports it to this
            // activity as the listener.
            bottomNavigation.setSelectedItemId(R.id.navigation_game);
        }

        NounDatabase nounDb = NounDatabase.initialize(this);
        FavoriteNounDao favoritesDb = FavoriteNounDao.initialize(this);
        if (!nounDb.open()) {
            try {
                synchronized (nounDb) {
                    // The null check is repeated inside the lock, so the copy from assets happens
                    // only while no database is held.
                    if (nounDb.database == null) {
                        nounDb.helper.copyDatabaseFromAssets();
                        SQLiteDatabase readableDatabase = nounDb.helper.getReadableDatabase();
                        nounDb.database = readableDatabase;
                        if (readableDatabase != null) {
                            // The readable handle is closed at once and the field reset to null,
                            // so the open() below starts from a closed state.
                            readableDatabase.close();
                            nounDb.database = null;
                        }
                    }
                }
            } catch (Exception e) {
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
                String message = String.format(
                        getResources().getString(R.string.alert_message_cannot_open_nouns_db),
                        e.getLocalizedMessage());
                AlertParams params = (AlertParams) dialogBuilder.params;
                // The message is the resource text with the exception's message filled in; the OK
                // button has no listener, so it only closes the dialog.
                params.message = message;
                params.positiveButtonText = params.context.getText(R.string.button_ok);
                params.positiveButtonListener = null;
                dialogBuilder.create().show();
            }
            // The database is opened again whether or not the copy succeeded.
            nounDb.open();

            Context prefsContext = favoritesDb.helper.context;
            final String defaultFavoritesLoadedKey = "default_favorites_loaded";
            SharedPreferences prefs = prefsContext.getSharedPreferences("settings_storage", 0);
            try {
                // Favorites are seeded only on launches where the first open() failed and the flag
                // is not yet set.
                if (!prefs.getBoolean(defaultFavoritesLoadedKey, false)) {
                    ArrayList defaultFavoriteNouns = NounDatabase.getInstance().getFavoriteNouns();
                    for (ItemRecord iter : (ArrayList<ItemRecord>) defaultFavoriteNouns) {
                        favoritesDb.insert(iter);
                    }
                }
            } catch (Exception e) {
                // the defaults are loaded only once; the flag is set below in any case
            } finally {
                // The flag is set even when inserting fails, so the seeding is never retried.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(defaultFavoritesLoadedKey, true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The selected tab is saved under the key that onCreate reads back.
        outState.putInt("selected_tab_id", bottomNavigation.getSelectedItemId());
        super.onSaveInstanceState(outState);
    }
}
