// Stand-in for Material's SnackbarManager: one snackbar shows at a time (currentSnackbar), one more
// may wait (nextSnackbar), and the shown one is dismissed when its timeout runs out on the main
// thread.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class SnackbarManager {

    private static SnackbarManager instance;

    /** Guards currentSnackbar and nextSnackbar. */
    public final Object lock = new Object();
    /** Runs the timeouts; each is posted with its record as the token. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    /** Whether this callback's snackbar is the one showing. */
    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback.get() == callback;
    }

    /** Schedules the record's dismissal after its timeout; -2 never times out. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) return;
        handler.removeCallbacksAndMessages(record);
        // Uses the duration as milliseconds just as it stands, unlike Material, which first turns
        // LENGTH_SHORT (-1) and LENGTH_LONG (0) into fixed lengths; here those values time out at
        // once.
        handler.postDelayed(() -> handleTimeout(record), record, record.duration);
    }

    /**
     * Dismisses the record's snackbar; false when its callback is gone. The event says why (2 a
     * timeout, 4 a newer snackbar); the snackbar goes the same way for each.
     */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss();
        return true;
    }

    /** Shows the waiting snackbar, if any, and schedules its timeout. */
    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) return;
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        Callback callback = currentSnackbar.callback.get();
        if (callback == null) {
            currentSnackbar = null;
            return;
        }
        callback.show();
        scheduleTimeoutLocked(currentSnackbar);
    }

    /** Called by a snackbar once it is gone: when it was the showing one, the next one shows. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record && !cancelSnackbarLocked(record, 2)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    /** How the manager shows and dismisses one snackbar. */
    public interface Callback {

        void show();

        void dismiss();
    }

    /** The manager's record of one snackbar: its callback, held weakly, and its timeout. */
    public static final class SnackbarRecord {

        public final WeakReference<Callback> callback;
        /** Timeout in ms; -2 is until dismissed. */
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }
}
