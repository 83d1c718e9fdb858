// Stand-in for Firebase's user-agent publisher marker, the type the publisher registers under.
package com.google.firebase.platforminfo;

/**
 * Declares no methods, unlike Firebase's interface, which has getUserAgent().
 */
public interface UserAgentPublisher {
}
