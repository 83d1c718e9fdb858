/*
 * Shows the fragment's own view inside a Dialog pinned to the bottom of the window: show builds
 * the view through onCreateView and creates the dialog, and dismiss closes it.
 */
package sheet;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment shown as a sheet of actions at the bottom of the screen; dismiss closes it.
 */
public class ActionSheet extends Fragment {

    public Dialog dialog;

    public final void show(FragmentManager manager, String tag) {
        // The host taken from the fragment manager is the dialog's context and the source of its
        // inflater.
        host = manager.host;
        mTag = tag;
        dialog = new Dialog(host);
        dialog.setContentView(onCreateView(LayoutInflater.from(host), null));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public final void dismiss() {
        // Works only after show, which creates dialog.
        dialog.dismiss();
    }
}
