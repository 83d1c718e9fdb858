// Stand-in for the consent SDK's activity watcher: when the activity showing the form is
// destroyed, the form is closed without counting as the user's answer.
package com.google.android.ump;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class FormActivityWatcher implements Application.ActivityLifecycleCallbacks {

    public final ConsentForm form;
    public final Activity activity;

    public FormActivityWatcher(ConsentForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            form.dismiss(false);
        }
    }

    // The other lifecycle steps leave the form as it is.
    @Override
    public void onActivityCreated(Activity a, Bundle state) {}

    @Override
    public void onActivityStarted(Activity a) {}

    @Override
    public void onActivityResumed(Activity a) {}

    @Override
    public void onActivityPaused(Activity a) {}

    @Override
    public void onActivityStopped(Activity a) {}

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
