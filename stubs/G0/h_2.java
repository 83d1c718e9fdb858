// Stand-in for Material's SnackbarManager: one snackbar shows at a time (w), one more may wait (x),
// and the shown one is dismissed when its timeout runs out on the main thread.
package G0;

import android.os.Handler;
import android.os.Looper;

import i2.e_2;
import i2.k_2;

public final class h_2 {

    private static h_2 instance;

    /** Guards w and x. */
    public final Object u = new Object();
    /** Runs the timeouts; each is posted with its record as the token. */
    public final Handler v = new Handler(Looper.getMainLooper());
    public k_2 w;
    public k_2 x;

    public static h_2 h() {
        if (instance == null) instance = new h_2();
        return instance;
    }

    /** Whether this callback's snackbar is the one showing. */
    public boolean j(e_2 callback) {
        return w != null && w.a.get() == callback;
    }

    /** Schedules the record's dismissal after its timeout; -2 never times out. */
    public void m(k_2 record) {
        if (record.b == -2) return;
        v.removeCallbacksAndMessages(record);
        v.postDelayed(() -> timeout(record), record, record.b);
    }

    /**
     * Dismisses the record's snackbar; false when its callback is gone. The event says why (2 a
     * timeout, 4 a newer snackbar); the snackbar goes the same way for each.
     */
    public boolean c(k_2 record, int event) {
        e_2 callback = record.a.get();
        if (callback == null) return false;
        v.removeCallbacksAndMessages(record);
        callback.dismiss();
        return true;
    }

    /** Shows the waiting snackbar, if any, and schedules its timeout. */
    public void n() {
        if (x == null) return;
        w = x;
        x = null;
        e_2 callback = w.a.get();
        if (callback == null) {
            w = null;
            return;
        }
        callback.show();
        m(w);
    }

    /** Called by a snackbar once it is gone: when it was the showing one, the next one shows. */
    public void onDismissed(e_2 callback) {
        synchronized (u) {
            if (j(callback)) {
                w = null;
                n();
            }
        }
    }

    private void timeout(k_2 record) {
        synchronized (u) {
            if (w == record && !c(record, 2)) {
                w = null;
                n();
            }
        }
    }
}
