/*
 * Its nested receiver records which app the share chooser reported as the user's pick and logs
 * that package to Firebase Analytics.
 */
package com.drarofen.articuli.common.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hears which app the user picked to share the app's store link with.
 */
public final class SendMessageService {

    public static final class SendLinkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The typed getParcelableExtra needs API 33; the app runs from API 24.
            ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            Bundle bundle = new Bundle();
            // When the intent holds no component, the target is logged as unknown instead of
            // failing.
            bundle.putString("share_target", chosen != null ? chosen.getPackageName() : "unknown");
            // Each broadcast logs one share_target_chosen event.
            FirebaseAnalytics.getInstance(context).logEvent("share_target_chosen", bundle);
        }
    }
}
