/*
 * Packs many unrelated callbacks into one class. The type number, fixed at construction, says
 * which role an instance plays and what payload holds, such as a main-thread Handler, a
 * CountDownLatch, a ContentInfo.Builder, FirebaseAnalytics, a FragmentManager, a
 * BottomNavigationView, a SignalGenerator or a MeasurementHost. Each interface method casts
 * payload to the type its role needs, so calling a method that does not match the instance's
 * payload throws ClassCastException. Some constructors take the payload ready-made, and others
 * build it from the type number or from a Context, EditText or ClipData. Latch-backed instances
 * count down on success, failure or cancellation, so a waiting thread is released whichever way a
 * task ends.
 */
package libraryversion;

import support.BackgroundExecutor;
import support.Entry;
import support.Holder;
import support.HolderWrapper;
import support.PlatformContentInfo;
import support.Provider;
import support.ValueSource;
import support.ValueSupplier;

import measurement.EventSink;
import measurement.LogEventTask;
import measurement.MeasurementContext;
import measurement.MeasurementHost;
import measurement.EventLogger;

import tasks.OnCanceledListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import accessibility.NodeInfo;
import accessibility.NodeProviderWrapper;

import app.consent.AppSession;

import app.game.GameMenuFragment;
import app.game.InfoHostFragment;
import app.game.TabController;
import app.game.WebViewFragment;
import app.game.WordListFragment;

import navigation.BottomNavListener;

import callbacks.ResultCallback;

import content.ContentBuilder;
import content.ContentPayload;

import core.AdsConfig;

import emoji.EmojiWatcher;
import emoji.WatcherEditableFactory;

import adutil.AdsLog;
import adutil.Hashing;
import adutil.JsonWritable;

import mediation.MediationListener;

import menu.MenuModel;
import menu.MenuSelectionCallback;

import platform.ContentInfoBuilders;

import profile.DiagnosticsListener;

import runtime.AdsRuntime;

import signals.SignalGenerator;
import signals.WebViewSignal;

import widget.ViewCallback;
import widget.ViewListener;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Dw;
import com.google.android.gms.internal.ads.K7;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.articuli.R;
import com.drarofen.articuli.common.activity.MainActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback implementation; the {@link #type} decides what {@link #payload} holds and which
 * callbacks are meaningful.
 */
public class MultiTypeHandler
        implements ValueSupplier, ResultCallback, Provider, EventSink, OnSuccessListener, OnFailureListener,
        OnCanceledListener, ContentBuilder, JsonWritable, ActivityResultCallback, MenuSelectionCallback, Dw,
        ViewCallback, ViewListener, DiagnosticsListener {

    /**
     * Process-wide reference; volatile so a write from one thread is visible to reads on other
     * threads.
     */
    public static volatile MultiTypeHandler instance;

    /**
     * Only get() branches on this; every other method casts payload without checking it.
     */
    public final int type;
    /**
     * Not final: constructors set it, and the (int, boolean) constructor leaves it null.
     */
    public Object payload;

    /**
     * Leaves payload null, so get() throws IllegalStateException for most types, or
     * NullPointerException for type 2 when it reads the holder's value.
     */
    public MultiTypeHandler(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 22 carries the mediation listener as its payload.
     */
    public MultiTypeHandler(AbstractAdViewAdapter adapter, MediationListener addValue){
        this.type = 22;
        this.payload = addValue;
    }

    public MultiTypeHandler(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Derives payload from the type number: types 1, 8, 10 and 16 get the objects below, and any
     * other number, such as 0 or 22, gets an empty HashSet.
     */
    public MultiTypeHandler(int type) {
        this.type = type;
        switch (type) {
            case 1:
                // An async Handler posts messages that synchronization barriers on the main looper
                // do not hold back.
                payload = Handler.createAsync(Looper.getMainLooper());
                return;
            case 8:
                // Count of one: the first onSuccess, onFailure or onCanceled opens the latch, and
                // later count-downs have no effect.
                payload = new CountDownLatch(1);
                return;
            case 10:
                payload = new NodeProviderWrapper(this);
                return;
            case 16:
                payload = new ConcurrentHashMap<>();
                return;
            default:
                payload = new HashSet<>();
                break;
        }
    }

    /**
     * Type 11 holds the FirebaseAnalytics instance that logTabSelected casts payload to.
     */
    public MultiTypeHandler(Context context){
        this.type = 11;
        this.payload = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Type 15 attaches an EmojiWatcher to the EditText and keeps the EditText and the watcher in
     * an AppSession, as its target and helper fields.
     */
    public MultiTypeHandler(EditText editText){
        this.type = 15;
        AppSession appSession = new AppSession();
        appSession.target = editText;
        EmojiWatcher watcher = new EmojiWatcher(editText);
        appSession.helper = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking: the outer test skips the lock once the factory exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // Loads the class without initializing it; any Throwable is swallowed, so
                        // the factory is still published when the lookup fails.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText set up this way shares the one factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance);
        this.payload = appSession;
    }

    public MultiTypeHandler(ClipData clipData, int index){
        this.type = 9;
        // Type 9 wraps a ContentInfo.Builder for the clip item at index; build, setExtras,
        // setLinkUri and setFlags all cast payload to that builder.
        this.payload = ContentInfoBuilders.create(clipData, index);
    }

    /**
     * Maps a level number to its name.
     */
    public static String levelName(int level) {
        // Read the nested ternary from the inside out: 0 gives beginner, 1 gives advanced, 2 gives
        // expert, and any other value, such as 3 or -1, gives unknown.
        return level != 0 ? level != 1 ? level != 2 ? "unknown" : "expert" : "advanced" : "beginner";
    }

    /**
     * Returns the value held by the payload.
     */
    @Override
    public Object get() {
        // Type 2 wraps the Holder nested inside the payload's value; every other type treats
        // payload as a ValueSource and throws IllegalStateException when it is null.
        switch (this.type){
            case 2:
                Holder holder = (Holder) payload;
                return new HolderWrapper((Holder) holder.value);
            default:
                ValueSource source = (ValueSource) this.payload;
                if (source == null) {
                    throw new IllegalStateException();
                } else {
                    return source.get();
                }
        }
    }

    @Override
    public ContentPayload build() {
        // Only valid for the ClipData-built instance, whose payload is a ContentInfo.Builder.
        return new ContentPayload(new PlatformContentInfo(((ContentInfo.Builder) this.payload).build()));
    }

    @Override
    public void onResultReceived(int resultCode, Serializable data) {
        // Codes outside the switch, such as 0 or 9, leave the message empty, but the method still
        // logs them and stores them.
        String result = "";
        switch (resultCode) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        switch (resultCode) {
            // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for those codes
            // data must be a Throwable or null.
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", result, (Throwable) data);
                break;
            default:
                Log.d("ProfileInstaller", result);
                break;
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(resultCode);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) this.payload, extras);
    }

    /**
     * Writes the request body as Base64, or only its MD5 digest when the body is large.
     */
    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        // Writes a params object that holds either body or bodydigest, followed by bodylength.
        writer.name("params").beginObject();
        byte[] bArr = (byte[]) this.payload;
        int length = bArr.length;
        // Flag 0 is Base64.DEFAULT, which also inserts line breaks into long output.
        String encodeToString = Base64.encodeToString(bArr, 0);
        // The threshold applies to raw bytes: 9,999 bytes are written inline as 13,332 Base64
        // characters plus line breaks, while 10,000 bytes switch to the digest.
        if (length < 10000) {
            writer.name("body").value(encodeToString);
        } else {
            // Hashes the encoded text, not the raw bytes; if the digest comes back null,
            // bodydigest is left out but bodylength is still written.
            encodeToString = Hashing.digest(encodeToString, "MD5");
            if (encodeToString != null)
                writer.name("bodydigest").value(encodeToString);
        }
        // Always the raw byte count, not the encoded length.
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    /**
     * Handles the result of a permission request.
     *
     * @param object The map of permissions to grant states.
     */
    @Override
    public void onActivityResult(Object object) {
        Map<String, Boolean> result = (Map<String, Boolean>) object;
        String[] permissionArray = result.keySet().toArray(new String[0]);
        ArrayList<Boolean> resultValues = new ArrayList<>(result.values());
        int[] grantResultArray = new int[resultValues.size()];
        for (int i = 0; i < resultValues.size(); i++) {
            // true maps to 0 and false to -1, the values of PackageManager's granted and denied
            // constants.
            grantResultArray[i] = resultValues.get(i) ? 0 : -1;
        }
        FragmentManager fragmentManager = (FragmentManager) payload;
        // Takes the oldest pending launch record, so results pair with requests in first-in,
        // first-out order; an empty queue means no request was outstanding.
        FragmentManager.LaunchedFragmentInfo launched = fragmentManager.mLaunchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = launched.mWho;
        // If the fragment is still in the store, the method ends silently; only an unknown who is
        // logged.
        if (fragmentManager.mFragmentStore.findFragment(who) != null) {
            return;
        }
        Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
    }

    /**
     * Stores the latest entry in the AtomicReference payload, replacing any earlier one.
     */
    @Override
    public void accept(Entry interstitialAd) {
        ((AtomicReference<Entry>)payload).set(interstitialAd);
    }

    /**
     * onCanceled, onSuccess and onFailure each count the latch down, so a waiter wakes on any
     * outcome.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch)payload).countDown();
    }

    @Override
    public void onSuccess(Object object) {
        ((CountDownLatch)payload).countDown();
    }

    /**
     * Both methods return null, so they report no virtual node and no focused node.
     */
    public NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocus(int focus) {
        return null;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {

    }

    /**
     * The payload is the BottomNavigationView; its x listener, when set, must be the MainActivity.
     * Selecting the tab already shown changes nothing.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) this.payload;
        BottomNavListener navListener = bottomNavigationView.x;
        if (navListener != null) {
            MainActivity mainActivity = (MainActivity) navListener;
            int itemId = menuItem.getItemId();
            if (itemId != mainActivity.selectedTabId) {
                Fragment fragment = null;
                ActionBar titleBar = mainActivity.getSupportActionBar();
                if (itemId == R.id.navigation_search) {
                    // Each tab's fragment is created on first use and cached on the activity, so
                    // switching back to a tab reuses the same instance.
                    if (mainActivity.tabController == null) {
                        mainActivity.tabController = new TabController();
                    }
                    fragment = mainActivity.tabController;
                    if (titleBar != null) {
                        titleBar.setTitle(mainActivity.getResources().getString(R.string.title_search));
                    }
                    mainActivity.analyticsLogger.logTabSelected("search");
                } else if (itemId == R.id.navigation_favorites) {
                    if (mainActivity.favoritesFragment == null) {
                        mainActivity.favoritesFragment = new WordListFragment();
                    }
                    fragment = mainActivity.favoritesFragment;
                    if (titleBar != null) {
                        titleBar.setTitle(mainActivity.getResources().getString(R.string.title_favorites));
                    }
                    mainActivity.analyticsLogger.logTabSelected("favorites");
                } else if (itemId == R.id.navigation_rules) {
                    if (mainActivity.rulesFragment == null) {
                        mainActivity.rulesFragment = new WebViewFragment();
                    }
                    fragment = mainActivity.rulesFragment;
                    if (titleBar != null) {
                        titleBar.setTitle(mainActivity.getResources().getString(R.string.title_rules));
                    }
                    mainActivity.analyticsLogger.logTabSelected("rules");
                } else if (itemId == R.id.navigation_game) {
                    if (mainActivity.gameMenuFragment == null) {
                        mainActivity.gameMenuFragment = new GameMenuFragment();
                    }
                    fragment = mainActivity.gameMenuFragment;
                    if (titleBar != null) {
                        titleBar.setTitle(mainActivity.getResources().getString(R.string.title_game));
                    }
                    mainActivity.analyticsLogger.logTabSelected("game");
                } else if (itemId == R.id.navigation_info) {
                    if (mainActivity.infoFragment == null) {
                        mainActivity.infoFragment = new InfoHostFragment();
                    }
                    Fragment infoFragment = mainActivity.infoFragment;
                    if (titleBar != null) {
                        titleBar.setTitle(mainActivity.getResources().getString(R.string.title_info));
                    }
                    mainActivity.analyticsLogger.logTabSelected("info");
                    fragment = infoFragment;
                } else {
                    // An unrecognized id is logged in hex and returns true without changing the
                    // selected tab or the fragment.
                    Log.e("MainActivity", String.format("Unrecognized itemId %x", new Object[]{Integer.valueOf(itemId)}));
                    return true;
                }
                // The selection is recorded only after a known id has resolved a fragment.
                mainActivity.selectedTabId = itemId;
                FragmentManager m = mainActivity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(m);
                transaction.replace(R.id.content, fragment);
                // Commits the replacement into the content container; false disallows state loss.
                transaction.commitInternal(false);
            }
        }
        return false;
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch)payload).countDown();
    }

    /**
     * Success path of the webview initialization: when the flag under O7.z9 is on, passes the sgs
     * pairs, including the current retry count, to u1_2.F and marks the generator's webview ready.
     */
    @Override
    public void o(Object object) {
        WebViewSignal signal = (WebViewSignal) object;
        AdsLog.info("Initialized webview successfully for SDKCore.");
        K7 k7 = O7.z9;
        AdsConfig config = AdsConfig.instance;
        if (((Boolean) config.flags.get(k7)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) payload;
            Pair[] pairArr = new Pair[]{
                    new Pair("se","query_g"),
                    new Pair("ad_format","BANNER"),
                    new Pair("rtype", Integer.toString(6)),
                    new Pair("scar", "true"),
                    new Pair("sgi_rn", Integer.toString(generator.retryCount.get()))
            };
            u1_2.F(generator.reporter, "sgs", pairArr);
            // Once webViewReady is set, u() does not retry on a later failure.
            generator.webViewReady.set(true);
        }
    }

    @Override
    public void logEvent(String s, String s1, Bundle bundle) {
        // A non-empty first argument posts a LogEventTask on the host's scheduler; a null or empty
        // one only logs a warning, and only when the host has a context.
        if (s != null && !TextUtils.isEmpty(s)) {
            ((MeasurementHost) payload).scheduler().post(new LogEventTask(this, s, s1, bundle));
            return;
        }
        MeasurementHost host = (MeasurementHost) payload;
        MeasurementContext measurementContext = host.context;
        if (measurementContext != null) {
            EventLogger logger = measurementContext.logger;
            // This check must pass before the logger is used.
            MeasurementContext.checkInitialized(logger);
            logger.warning.log(s1, "AppId not known when logging event");
        }
    }

    @Override
    public void setFlags(int i) { ContentInfoBuilders.setFlags((ContentInfo.Builder) this.payload, i); }

    public boolean onActivityResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    /**
     * Logs the selected tab to analytics.
     *
     * @param tabName The name of the selected tab
     */
    public void logTabSelected(String tabName) {
        final String SCREEN = "tab_name";

        // Sends the tab name under tab_name with a tab_selected event through the
        // FirebaseAnalytics payload.
        Bundle params = new Bundle();
        params.putString(SCREEN, tabName);
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) payload;
        firebaseAnalytics.logEvent("tab_selected", params);
    }

    /**
     * Failure path of the webview initialization: reports the error, passes the sgf pairs with the
     * failure message to u1_2.F, then may retry.
     */
    @Override
    public void u(Throwable th) {
        AdsRuntime runtime = AdsRuntime.instance;
        runtime.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) payload;

        Pair[] pairArr = new Pair[]{
                new Pair("sgf_reason", th.getMessage()),
                new Pair("se","query_g"),
                new Pair("ad_format","BANNER"),
                new Pair("rtype", Integer.toString(6)),
                new Pair("scar", "true"),
                new Pair("sgi_rn", Integer.toString(generator.retryCount.get()))
        };
        u1_2.F(generator.reporter, "sgf", pairArr);
        AdsLog.warn("Failed to initialize webview for loading SDKCore. ", th);
        // Retries only when the O7.z9 flag is on and no earlier attempt has succeeded.
        if (((Boolean) AdsConfig.instance.flags.get(O7.z9)).booleanValue()) {
            // getAndIncrement compares the count before adding one. With a limit of 3 and a
            // counter starting at 0, failures at counts 0, 1 and 2 retry, and the fourth failure
            // stops with the counter at 4.
            if (!generator.webViewReady.get()) {
                // retry while the configured attempt limit is not reached
                if (generator.retryCount.getAndIncrement() < ((Integer) AdsConfig.instance.flags.get(O7.A9)).intValue()) {
                    generator.initializeWebView();
                }
            }
        }
    }
}
