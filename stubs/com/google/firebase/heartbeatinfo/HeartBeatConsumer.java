// Stand-in for Firebase's heartbeat consumer marker, the type heartbeat consumers register under.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
