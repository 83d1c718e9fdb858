// Stand-in for AndroidX's OnBackPressedDispatcher: the last enabled callback added handles back.
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {

    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    /**
     * Owner ignored; AndroidX adds the callback only while the owner is started.
     */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** Returns false when no callback handled back, so the activity's default runs. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
