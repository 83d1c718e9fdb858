// Stand-in for the consent SDK's runnable that hands one form event to the form's callback.
package com.google.android.ump;

public final class FormEventRunnable implements Runnable {

    public final ConsentFormCallback callback;
    public final int event;

    public FormEventRunnable(ConsentFormCallback callback, int event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        callback.onEvent(event);
    }
}
