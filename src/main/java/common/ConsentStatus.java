/*
 * Keeps the consent state in private preferences and takes the consent service's part for
 * AppSession. requestUpdate answers by posting the caller's callback to the main thread.
 * FormLoader builds a form bound to this object, and the form's events come back through onEvent
 * to update the stored status.
 */
package common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentFormCallback;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The consent information: status 2 (required) until the user dismisses a consent form, then 3
 * (obtained), kept in the "consent" preferences. No server is asked and nothing is decided for the
 * user.
 */
public final class ConsentStatus implements ConsentFormCallback {

    public final FormLoader formLoader = new FormLoader();
    public final SharedPreferences prefs;

    public ConsentStatus(Context context) {
        // Mode 0 keeps the preferences file private to the app.
        prefs = context.getSharedPreferences("consent", 0);
    }

    public int getStatus() {
        // Returns 2 until a dismissal has been stored.
        return prefs.getInt("consent_status", 2);
    }

    /**
     * Nothing is fetched, so the stored status stands; onSuccess is posted to the main looper as
     * the service's answer.
     */
    public void requestUpdate(Runnable onSuccess) {
        // Because the callback is posted rather than run inline, it always runs on the main thread
        // later, even when the caller is already on it.
        new Handler(Looper.getMainLooper()).post(onSuccess);
    }

    /**
     * Form events: 1 (dismissed by the user) records consent as obtained; 0 (presented) changes
     * nothing.
     */
    @Override
    public void onEvent(int event) {
        if (event == 1) {
            // apply writes to disk in the background, but getStatus sees 3 at once because the
            // preferences in memory change first.
            prefs.edit().putInt("consent_status", 3).apply();
        }
    }

    public final class FormLoader {

        /** The last loaded form. */
        public final AtomicReference<ConsentForm> formReference = new AtomicReference<>();

        /** Builds a form that reports to this status, keeps it and hands it to the listener. */
        public void load(Application application, UserMessagingPlatform.OnConsentFormLoadSuccessListener listener) {
            // FormLoader is an inner class, so the form gets the enclosing ConsentStatus as its
            // callback.
            ConsentForm form = new ConsentForm(application, ConsentStatus.this);
            formReference.set(form);
            // The listener is called at once, on the caller's thread.
            listener.onConsentFormLoadSuccess(form);
        }
    }
}
