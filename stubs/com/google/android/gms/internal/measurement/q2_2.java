// Stand-in for the measurement SDK's string helper.
package com.google.android.gms.internal.measurement;

public final class q2_2 {

    public static String d(String prefix, int value) {
        return prefix + value;
    }
}
