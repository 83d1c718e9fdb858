// Stand-in for Firebase's common registrar: safeValue(s) makes a value usable as a "name/version"
// token.
package com.google.firebase;

public final class FirebaseCommonRegistrar {

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
