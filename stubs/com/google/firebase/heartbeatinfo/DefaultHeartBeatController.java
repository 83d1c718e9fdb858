// Stand-in for Firebase's heartbeat controller: it only holds what it was built with; no heartbeat
// is stored or sent.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class DefaultHeartBeatController {

    public final Context context;
    public final String persistenceKey;
    public final Set<Object> consumers;
    public final Supplier<Object> userAgent;
    public final Executor executor;

    public DefaultHeartBeatController(Context context, String persistenceKey, Set<Object> consumers,
            Supplier<Object> userAgent, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
