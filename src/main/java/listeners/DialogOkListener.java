/*
 * Sends any button press of a dialog to the shared close logic, whichever button or dialog it came
 * from.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A dialog button that closes the activity: kind 0 the invalid-link dialog, kind 1 "finish now" of
 * the game, which is marked finished first.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public DialogOkListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored; kind alone chooses how the activity is closed.
        NavigationClickListener.close(activity, kind);
    }
}
