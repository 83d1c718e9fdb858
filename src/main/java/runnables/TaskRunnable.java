/*
 * Runs one callback for a finished task that a ListenerDispatcher hands over. kind picks the path,
 * and run reads the dispatcher's listener and lock fields directly rather than keeping its own
 * copies.
 */
package runnables;

import tasks.Continuation;
import tasks.ListenerDispatcher;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.Task;

/**
 * What a ListenerDispatcher posts to its executor for a finished task. Kinds 20 and 21 run the
 * continuation (kept in the dispatcher's lock) and complete the target task (kept in its listener)
 * with the continuation's value or exception; 22 calls the complete listener; 23 the failure
 * listener.
 */
public final class TaskRunnable implements Runnable {
    private final ListenerDispatcher dispatcher;
    private final Task task;
    private final int kind;

    /** Every caller passes false for the flag; it selects nothing. */
    public TaskRunnable(ListenerDispatcher dispatcher, Task task, int kind, boolean flag) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
            case 21:
                Task target = (Task) dispatcher.listener;
                try {
                    // The continuation runs outside any lock; anything it throws that is an
                    // Exception fails the target task rather than escaping to the executor's
                    // thread.
                    target.setResult(((Continuation) dispatcher.lock).call(task));
                } catch (Exception e) {
                    target.setException(e);
                }
                return;
            case 22:
                // Calling while holding the dispatcher's lock means two runs for the same
                // dispatcher never call the listener at the same time.
                synchronized (dispatcher.lock) {
                    ((OnCompleteListener) dispatcher.listener).onComplete(task);
                }
                return;
            // Every kind other than 20, 21 and 22 lands here; task.exception is read directly, so
            // a canceled task passes null.
            default:
                synchronized (dispatcher.lock) {
                    ((OnFailureListener) dispatcher.listener).onFailure(task.exception);
                }
        }
    }
}
