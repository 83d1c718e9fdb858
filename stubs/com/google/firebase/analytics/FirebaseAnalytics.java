// Stand-in for Firebase Analytics: each event is logged with android.util.Log (tag "FA") and kept in
// memory in events; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** Every logged event in order, as (name, params); params may be null. */
    public static final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    /** One instance per process. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + ", params: " + params);
        events.add(new Pair<>(name, params));
    }
}
