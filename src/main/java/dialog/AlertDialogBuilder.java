/*
 * Builds in two steps: callers fill params, then create copies them onto the platform
 * AlertDialog.Builder in one pass.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import base.AlertParams;

/**
 * Collects the dialog's parameters, then builds a platform AlertDialog from them.
 */
public class AlertDialogBuilder {

    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertDialog create() {
        // Each call builds a new dialog from the params as they are now; a button whose text is
        // null is not shown.
        return new AlertDialog.Builder(params.context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setNeutralButton(params.neutralButtonText, params.neutralButtonListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
