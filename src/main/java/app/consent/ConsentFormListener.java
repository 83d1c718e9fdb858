package app.consent;

import A1.E_2;
import A1.W_2;
import common.ConsentStatus;
import A1.j_2;
import A1.m_2;
import A1.q_2;

import L.Y_2;

import M.s_2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.drarofen.articuli.common.activity.MainActivity;

import java.util.Objects;

/**
 * Serves two callbacks: d needs owner to be a SideSheetBehavior, g needs an AppSession, and
 * purpose means something different in each.
 */
public final class ConsentFormListener implements m2.b_2, s_2 {

    public final Object owner;
    public final int purpose;

    public ConsentFormListener(Object owner, int purpose) {
        this.owner = owner;
        this.purpose = purpose;
    }

    @Override
    public boolean d(View decorView) {
        SideSheetBehavior<?> sheet = (SideSheetBehavior<?>) owner;
        sheet.w(purpose);
        return true;
    }

    @Override
    public void g(m_2 consentForm) {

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

        // RECONSENT always shows the form; otherwise it is shown only when the consent status is
        // 2.
        if ((((ConsentStatus) appSession.consentState).getStatus() == 2) || (this.purpose == 2)) {
            Log.i("Ads", "Showing consent form...");
            ConsentErrorLogger errorListener = new ConsentErrorLogger();

            Handler handler = E_2.a;
            // Showing the dialog must happen on the main thread; any other thread throws
            // IllegalStateException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // h makes showing once-only: a second attempt logs an error and returns without
            // showing.
            if (!consentForm.h.compareAndSet(false, true)) {
                String msg = consentForm.l ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.";
                W_2 formError = new W_2(msg, 3);
                ConsentErrorLogger.logError(formError.a());
                return;
            }

            A1.c callback = consentForm.g.u;
            Objects.requireNonNull(callback);
            consentForm.g.t.post(new q_2(callback, 0));

            MainActivity activity = (MainActivity) appSession.first;

            // The lifecycle callback is registered on a and kept in k for the form's lifetime.
            j_2 lifecycleCallback = new j_2(consentForm, activity);
            consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallback);
            consentForm.k.set(lifecycleCallback);

            consentForm.b.a = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

            dialog.setContentView(consentForm.g);
            // Not cancelable, so the back key cannot dismiss the form.
            dialog.setCancelable(false);


            Window window = dialog.getWindow();
            if (window == null) {
                W_2 windowError = new W_2("Activity with null windows is passed in.", 3);
                ConsentErrorLogger.logError(windowError.a());
                return;
            }
            // -1 is MATCH_PARENT in both directions, and ColorDrawable(0) is fully transparent,
            // giving a full-screen see-through window.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));

            // 16777216 is FLAG_HARDWARE_ACCELERATED, set in both the value and the mask.
            window.setFlags(16777216, 16777216);
            Y_2.a(window, false);

            // The error listener is stored before show so errors raised from the open dialog reach
            // it.
            consentForm.j.set(errorListener);
            dialog.show();
            consentForm.f = dialog;
            consentForm.g.a("UMP_messagePresented", "");}

    }
}
