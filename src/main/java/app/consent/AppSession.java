/*
 * Keeps one app-wide session whose untyped slots the screens share, and starts the consent flow.
 * The flow updates the consent status first, then loads a form and gives it to a listener tied to
 * this session and to the requested purpose.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

import common.ConsentStatus;

/**
 * The app's process-wide session (instance) and, built with a context, a small holder of the
 * default preferences. Fields are untyped: callers read them with casts.
 */
public final class AppSession {

    public static AppSession instance;

    /** The MainActivity that owns the session. */
    public Object first;
    /** The game's noun list. */
    public Object nouns;
    /** The favorites game's list; for AppSession(Context), the default SharedPreferences. */
    public Object store;
    public Object target;
    public Object helper;
    /** A ConsentStatus once consent was requested. */
    public Object consentState;

    public AppSession() {
    }

    public AppSession(Context context) {
        // The package name plus _preferences, opened with mode 0 (private), is the file the
        // default preferences use, so this reads the same settings.
        store = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /** The session, created on first use. */
    public static synchronized AppSession getInstance() {
        // Because the method is synchronized, two first calls made at once still share one
        // instance.
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /**
     * Updates the consent information, then loads a consent form for first's activity; the
     * ConsentFormListener shows it when consent is required or purpose is 2 (RECONSENT, 1 is
     * INITIAL).
     */
    public void requestConsent(int purpose) {
        Context activity = (Context) first;
        // The consent status is built once and reused by later requests, so its form loader keeps
        // the last form it loaded.
        if (consentState == null) {
            consentState = new ConsentStatus(activity);
        }
        ConsentStatus info = (ConsentStatus) consentState;
        // The form is loaded only when the update callback runs on the main looper; the loader
        // takes an Application, so the application context is cast to one.
        info.requestUpdate(() -> info.formLoader.load((Application) activity.getApplicationContext(),
                new ConsentFormListener(this, purpose)));
    }
}
