package com.google.firebase;

// Stand-in for Firebase's common registrar: a(s) makes a value usable as a "name/version" token.
public final class FirebaseCommonRegistrar {

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
