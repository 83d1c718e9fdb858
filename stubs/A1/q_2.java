// Stand-in for the consent SDK's runnable that hands one form event to the form's callback.
package A1;

public final class q_2 implements Runnable {

    public final c callback;
    public final int event;

    public q_2(c callback, int event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        callback.a(event);
    }
}
