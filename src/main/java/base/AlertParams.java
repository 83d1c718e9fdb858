/*
 * Holds dialog settings that callers set field by field; AlertDialogBuilder reads them when it
 * builds the dialog. Texts and listeners that are never set stay null.
 */
package base;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an alert dialog shows: its message, up to three buttons and whether it can be cancelled.
 */
public class AlertParams {

    public final Context context;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    /**
     * The dialog can be cancelled unless a caller sets this to false.
     */
    public boolean cancelable = true;

    public AlertParams(Context context) {
        this.context = context;
    }
}
