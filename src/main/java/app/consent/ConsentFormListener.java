/*
 * Moves a side sheet to a given state when run as an accessibility command, and decides whether to
 * show a loaded consent form. Each callback reads owner and purpose in its own way. The form is
 * shown when the consent status is 2 or the purpose is 2. Before showing, the code checks that it
 * is on the main thread and claims the form's once-only shown flag. It then posts an event to the
 * form's web view, registers an activity watcher on the application, and shows a full-screen,
 * transparent, non-cancelable dialog that holds the web view.
 */
package app.consent;

import common.ConsentStatus;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentFormCallback;
import com.google.android.ump.FormActivityWatcher;
import com.google.android.ump.FormErrorBuilder;
import com.google.android.ump.FormEventRunnable;
import com.google.android.ump.UserMessagingPlatform;
import com.drarofen.articuli.common.activity.MainActivity;

import java.util.Objects;

/**
 * Serves two callbacks: perform needs owner to be a SideSheetBehavior, onConsentFormLoadSuccess
 * needs an AppSession, and purpose means something different in each.
 */
public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        AccessibilityViewCommand {

    /**
     * Cast to SideSheetBehavior in perform and to AppSession on load success, so the wrong type
     * throws ClassCastException at that cast.
     */
    public final Object owner;
    /**
     * In perform this is the state passed to setState; on load success 1 logs as INITIAL, 2 logs
     * as RECONSENT and forces the form to show, and any other value logs as "null".
     */
    public final int purpose;

    public ConsentFormListener(Object owner, int purpose) {
        this.owner = owner;
        this.purpose = purpose;
    }

    @Override
    public boolean perform(View decorView) {
        SideSheetBehavior<?> sheet = (SideSheetBehavior<?>) owner;
        // Returns true so the command is reported as handled once the state is set.
        sheet.setState(purpose);
        return true;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {

        AppSession appSession = (AppSession) owner;

        Log.i("Ads", String.format("Consent form loaded successfully, consentInformation.getConsentStatus() = %d", ((ConsentStatus) appSession.consentState).getStatus()));

        String purposeString;
        switch (this.purpose) {
            case 1:
                purposeString = "INITIAL";
                break;
            case 2:
                purposeString = "RECONSENT";
                break;
            default:
                purposeString = ("null");
                break;
        }
        Log.i("Ads", "Consent status: " + ((ConsentStatus) appSession.consentState).getStatus() + ", purpose: " + purposeString);

        // Example: status 1 with purpose 1 only logs and returns without showing, while status 1
        // with purpose 2 shows the form.
        if ((((ConsentStatus) appSession.consentState).getStatus() == 2) || (this.purpose == 2)) {
            Log.i("Ads", "Showing consent form...");
            ConsentErrorLogger errorListener = new ConsentErrorLogger();

            // This check runs before the shown flag is claimed, so a call off the main thread
            // throws and leaves the form still showable.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // shown makes showing once-only: a second attempt logs an error and returns without
            // showing.
            if (!consentForm.shown.compareAndSet(false, true)) {
                // The message depends on whether privacy options are loading; both cases log under
                // error code 3 and then return.
                String msg = consentForm.privacyOptionsLoading ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.";
                FormErrorBuilder formError = new FormErrorBuilder(msg, 3);
                ConsentErrorLogger.logError(formError.build());
                return;
            }

            ConsentFormCallback callback = consentForm.webView.callback;
            // A web view without a callback throws NullPointerException here, before any activity
            // or dialog state is touched; the event is then posted to run later on the web view's
            // handler.
            Objects.requireNonNull(callback);
            consentForm.webView.handler.post(new FormEventRunnable(callback, 0));

            MainActivity activity = (MainActivity) appSession.first;

            // The lifecycle callback is registered on the application and kept for the form's
            // lifetime.
            FormActivityWatcher lifecycleCallback = new FormActivityWatcher(consentForm, activity);
            consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallback);
            consentForm.lifecycleCallbacks.set(lifecycleCallback);

            // The activity is recorded on the form before the dialog is built on it.
            consentForm.activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

            dialog.setContentView(consentForm.webView);
            dialog.setCancelable(false);


            Window window = dialog.getWindow();
            // With no window, the method logs and returns without showing the dialog, and the
            // shown flag and registered watcher set above stay in place.
            if (window == null) {
                FormErrorBuilder windowError = new FormErrorBuilder("Activity with null windows is passed in.", 3);
                ConsentErrorLogger.logError(windowError.build());
                return;
            }
            // A layout of -1 in both dimensions makes the dialog fill the screen, and a
            // ColorDrawable of 0 is fully transparent, so only the web view content shows.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));

            window.setFlags(16777216, 16777216);
            // Lets the web view draw behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            // The dismiss listener is set before show so that it is already in place when the
            // dialog appears.
            consentForm.dismissListener.set(errorListener);
            dialog.show();
            consentForm.dialog = dialog;
            // Tells the web view, with an empty payload, that the message is now presented; this
            // runs only after the dialog has been shown and stored.
            consentForm.webView.onMessage("UMP_messagePresented", "");}

    }
}
