/*
 * Handles every back press while it is added and enabled, closing the activity through the same
 * NavigationClickListener.close path used elsewhere.
 */
package listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back closes the activity; kind 1, the game, is marked finished first, kind 0 is the app-link game.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        // Passing true starts the callback enabled.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        NavigationClickListener.close(activity, kind);
    }
}
