/*
 * Keeps only the context; kind is accepted but not stored.
 */
package compat;

import android.content.Context;

/**
 * Holds the context whose shared preferences a screen reads and writes; kind names the screen.
 */
public final class SharedPrefsHolder {

    /**
     * The field is typed Object, so readers cast it back to Context.
     */
    public final Object context;
    public SharedPrefsHolder(Context context, int kind) {
        this.context = context;
    }
}
