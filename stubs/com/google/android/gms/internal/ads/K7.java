// Stand-in for the ads SDK's flag key: a name and the flag's default value.
package com.google.android.gms.internal.ads;

public final class K7 {

    public final String a;
    public final Object b;

    public K7(String name, Object defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
