// Stand-in for the snackbar manager's record of one snackbar: its callback, held weakly, and its
// timeout.
package i2;

import java.lang.ref.WeakReference;

public final class k_2 {

    public final WeakReference<e_2> a;
    /** Timeout in ms; -2 is until dismissed. */
    public int b;

    public k_2(int duration, e_2 callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}
