package com.google.android.gms.internal.measurement;

// Stand-in for the measurement SDK's string helper.
public final class q2_2 {

    public static String d(String prefix, int value) {
        return prefix + value;
    }
}
