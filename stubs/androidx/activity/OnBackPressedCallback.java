// Stand-in for AndroidX's OnBackPressedCallback: one handler of the back action, enabled or not.
package androidx.activity;

public abstract class OnBackPressedCallback {

    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
