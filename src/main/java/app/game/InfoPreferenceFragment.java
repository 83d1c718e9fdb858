/*
 * Builds the app's info settings screen. It inflates the main info preferences, attaches an Intent
 * to each link entry, then inflates the advanced preferences into the same screen and wires its
 * reset and privacy entries. Link entries either open a URL with ACTION_VIEW or open
 * WebViewActivity with HTML read from an asset and filled in by buildTemplateIntent.
 * findPreference and setPreferenceIntent look keys up in the screen held by this.manager, so
 * createPreferences needs that manager to exist. Every key it uses must also be present in the
 * inflated XML, or findPreference throws.
 */
package app.game;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import base.AppContext;
import app.consent.AppSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.articuli.common.activity.WebViewActivity;
import com.drarofen.articuli.common.service.SendMessageService;
import common.ConsentStatus;
import libraryversion.MultiTypeHandler;
import libraryversion.FirebaseLibraryVersionRegistrar;
import preference.BasePreferenceFragment;
import prefs.PreferenceLoader;
import text.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class InfoPreferenceFragment extends BasePreferenceFragment
{
    public InfoPreferenceFragment()
    {
    }

    @Override
    public final void createPreferences(String rootKey)
    {
        // Nothing below can be found or set without the manager, so a null one ends the call at
        // once.
        PreferenceLoader preferenceManager = this.manager;

        if (preferenceManager == null)
        {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        PreferenceScreen screen = preferenceManager.inflate(requireContext(), R.xml.preferences_info, null);
        PreferenceScreen prefScreen = screen;
        // With a rootKey, only the sub-screen under that key is shown. A key that names a
        // preference which is not a screen, or names nothing, throws instead of falling back to
        // the full screen.
        if (rootKey != null)
        {
            Preference root = screen.x(rootKey);
            if (root instanceof PreferenceScreen)
            {
                prefScreen = (PreferenceScreen) root;
            }
            else
            {
                throw new IllegalArgumentException(
                    StringUtil.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
            }
        }

        setScreen(prefScreen);

        Resources res = getResources();
        MultiTypeHandler msgHandler = new MultiTypeHandler(requireContext());

        // The privacy page is an asset under html/ whose name comes from a string resource. The
        // template's APP_VERSION text is replaced by the installed version name, or by an empty
        // string if that lookup failed.
        Intent i = buildTemplateIntent(
            StringUtil.concat("html/", res.getString(R.string.privacy_policy_file_path),".html"),
            res.getString(R.string.info_privacy_policy),
            Map.of("APP_VERSION", getAppVersion()));
        setPreferenceIntent(res.getString(R.string.pref_privacy_policy), i);

        // dev_url is a format string that receives the store developer id.
        String url = String.format(res.getString(R.string.dev_url), res.getString(R.string.store_developer_id));
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        setPreferenceIntent(res.getString(R.string.pref_developer), i);

        i = buildTemplateIntent(
            res.getString(R.string.license_file_path),
            res.getString(R.string.info_licenses),
            Map.of("APP_NAME", res.getString(R.string.app_name)));
        setPreferenceIntent(res.getString(R.string.pref_licenses), i);

        // The support link carries the app id and the current version as query values. An empty
        // version is still sent, as version= with nothing after it.
        url = String.format("http://www.developer.example/apps/%s/support?version=%s",
            res.getString(R.string.appid), getAppVersion());
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        setPreferenceIntent(res.getString(R.string.pref_support), i);

        // store_url is formatted with this package name, so the rate entry points at the app's own
        // listing.
        url = String.format(res.getString(R.string.store_url), requireActivity().getPackageName());
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        setPreferenceIntent(res.getString(R.string.pref_rate), i);

        String key = res.getString(R.string.pref_app_share);
        AppContext host = requireActivity();
        // The event is logged when the share entry is tapped, not each time the screen is built.
        findPreference(key).x = tapped -> FirebaseAnalytics.getInstance(host).logEvent("share_play_store_link", null);
        // The share text and title use the activity's resources. The text is formatted with the
        // package name and the title with the app name.
        Resources hostRes = host.getResources();
        String data = String.format(hostRes.getString(R.string.share), host.getPackageName());
        String title = String.format(hostRes.getString(R.string.share_title), hostRes.getString(R.string.app_name));
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TITLE, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);
        // the broadcast receiver is notified about the chosen share target
        PendingIntent chosenCallback = PendingIntent.getBroadcast(host, 0,
            new Intent(host, SendMessageService.SendLinkBroadcastReceiver.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The chooser gets the send intent plus an IntentSender from a broadcast PendingIntent.
        // The mutable flag lets the system fill in the chosen target, and FLAG_UPDATE_CURRENT
        // reuses an existing request-code-0 intent with updated extras.
        Intent selectorIntent = Intent.createChooser(sendIntent, null, chosenCallback.getIntentSender());
        setPreferenceIntent(key, selectorIntent);

        // The manager is read again and checked before the second inflate, which needs its current
        // screen as the parent.
        preferenceManager = this.manager;
        if (preferenceManager == null)
        {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        // Passing the current screen as the parent adds the advanced preferences to it, so keys
        // from both XML files are then looked up in one screen.
        PreferenceScreen advScreen = preferenceManager.inflate(
            this.requireContext(),
            R.xml.preferences_info_advanced,
            (PreferenceScreen) this.manager.screen);
        this.setScreen(advScreen);

        Preference pref = this.findPreference(res.getString(R.string.pref_data_reset));
        pref.x = new ComponentFactory(msgHandler, 1);

        pref = this.findPreference(res.getString(R.string.pref_data_privacy_settings));
        AppSession ap;
        // AppSession.instance is read under the class lock and then used outside it. It may be
        // null.
        synchronized (AppSession.class)
        {
            ap = AppSession.instance;
        }
        // The privacy settings entry is kept only when a session exists, its consent status is 2
        // or 3, and the form loader's formReference still returns an object. Otherwise the entry
        // is hidden and gets no handler.
        if (ap != null && (ConsentStatus) ap.consentState != null
            && List.of(Integer.valueOf(2), Integer.valueOf(3)).contains(((ConsentStatus) ap.consentState).getStatus())
            && ((ConsentStatus) ap.consentState).formLoader.formReference.get() != null)
            pref.y = new FirebaseLibraryVersionRegistrar(ap, msgHandler);
        else pref.setVisible(false);
    }

    /**
     * Returns the installed version name. If the package lookup fails, the error is logged and an
     * empty string is returned instead of an exception.
     */
    public final String getAppVersion()
    {
        try
        {
            return requireActivity().getPackageManager()
                .getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            Log.e("InfoFragment", "Error retrieving version name", ex);
            return "";
        }
    }

    /**
     * Reads the whole asset into one string, replaces each params key with its value, and packs
     * the result and title as extras for WebViewActivity. A missing or unreadable asset is logged
     * and leaves the page empty, but the intent is still built.
     */
    public final Intent buildTemplateIntent(String fileName, String title, Map<String,String> params)
    {
        String html = "";
        AssetManager assetManager = requireActivity().getAssets();
        try (InputStream is = assetManager.open(fileName))
        {
            // find number of bytes in the file
            int bytes = is.available();

            // create a buffer that has the same size as the file
            byte[] buffer = new byte[bytes];

            // read the file contents
            if (is.read(buffer) > 0)
                html = new String(buffer);
        }
        catch (IOException ex)
        {
            Log.e("InfoFragment", "Error reading template '" + fileName + "'", ex);
        }

        // Each key is used as a replaceAll pattern, so every occurrence changes. For example, with
        // APP_NAME mapped to Quiz, the text About APP_NAME becomes About Quiz.
        for (Map.Entry<String,String> entry : params.entrySet())
            html = html.replaceAll(entry.getKey(), entry.getValue());

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_PARAM_HTML_DATA", html);
        intent.putExtra("EXTRA_PARAM_TITLE", title);

        return intent;
    }

    /**
     * Looks key up in the manager's current screen. A null manager, a null screen and an absent
     * key all end in the same IllegalStateException, so callers never get null back.
     */
    public final Preference findPreference(String key)
    {
        PreferenceLoader preferenceManager = this.manager;
        Preference result = preferenceManager == null ? null :
            preferenceManager.screen == null ? null :
                ((PreferenceScreen) preferenceManager.screen).x(key);

        if (result == null)
        {
            throw new IllegalStateException(
                StringUtil.concat("Preference for key ", key, " does not exist."));
        }

        return result;
    }

    /**
     * Stores intent in the found preference's F field. The key must exist, because findPreference
     * throws otherwise.
     */
    public final void setPreferenceIntent(String key, Intent intent)
    {
        Preference result = this.findPreference(key);
        result.F = intent;
    }
}
