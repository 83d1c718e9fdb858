// Stand-in for the consent SDK's consent form. Its caller shows the web view in the dialog over the
// activity it holds and keeps the lifecycle watcher; the view's Close button dismisses the form,
// which reports the answer to the web view's callback and tears the dialog down.
package com.google.android.ump;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {

    public final Application application;
    public final ActivityHolder activityHolder = new ActivityHolder();
    public Dialog dialog;
    public final ConsentFormWebView webView;
    /** Set once the form was shown; a form shows only once. */
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<Object> dismissListener = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    /** True for a privacy options form still loading; this stand-in loads at once. */
    public boolean privacyOptionsLoading;

    public ConsentForm(Application application, ConsentFormCallback callback) {
        this.application = application;
        webView = new ConsentFormWebView(application, this, callback);
    }

    /**
     * Closes the dialog and stops watching the activity; answered says the user dismissed the form
     * (the callback then hears event 1) rather than its activity going away.
     */
    public void dismiss(boolean answered) {
        if (answered) {
            webView.callback.onEvent(1);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Application.ActivityLifecycleCallbacks watcher = lifecycleCallbacks.getAndSet(null);
        if (watcher != null) {
            application.unregisterActivityLifecycleCallbacks(watcher);
        }
        activityHolder.activity = null;
    }
}
