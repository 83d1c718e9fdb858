/*
 * Closes the screen that a toolbar up button belongs to. onClick passes the stored activity and
 * kind to the static close, which can also be called without a listener.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.drarofen.articuli.common.activity.GameContainerActivity;

/**
 * The toolbar's up button. Kind 1 is the game, which is marked finished first; kinds 0 (app-link
 * game) and 2 (web page) just close their activity.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        close(activity, kind);
    }

    /**
     * Closes the activity; kind 1 is the game, which is marked finished first.
     */
    public static void close(Activity activity, int kind) {
        // Kind 1 needs a GameContainerActivity, or the cast throws ClassCastException; the flag is
        // set before finish so it is already in place while the activity shuts down.
        if (kind == 1) {
            ((GameContainerActivity) activity).finished = true;
        }
        activity.finish();
    }
}
