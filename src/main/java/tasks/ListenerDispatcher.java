/*
 * Delivers one kind of task outcome to one listener, with the kind fixed by the constructor. For
 * kinds 2 and 5, dispatch checks the task's state and calls the cancel or success listener at
 * once, on the calling thread and holding lock. Kinds 3 and 4 hand a TaskRunnable to the executor,
 * and the continuation constructor's kinds 0 and 1 do the same on an ExecutorService or a
 * BackgroundExecutor. In that constructor, lock holds the Continuation and listener holds the
 * downstream Task, which onSuccess, onFailure and onCanceled complete.
 */
package tasks;

import runnables.TaskRunnable;

import support.BackgroundExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ListenerDispatcher implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    // Constructor for cancelation listener
    public ListenerDispatcher(DirectExecutor executor, OnCanceledListener listener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    // Constructor for success listener
    public ListenerDispatcher(DirectExecutor executor, OnSuccessListener listener) {
        kind = 5;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    // Constructor for continuation
    public ListenerDispatcher(Executor executor, Continuation continuation, Task task, int kind) {
        this.kind = kind;
        this.executor = executor;
        // The lock field doubles as storage for the continuation, and listener holds the Task to
        // complete.
        lock = continuation;
        listener = task;
    }

    // Constructor for completion listener
    public ListenerDispatcher(Executor executor, OnCompleteListener listener) {
        kind = 3;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    // Constructor for failure listener
    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        kind = 4;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public final void dispatch(Task task) {
        switch (kind) {
            case 0:
                ((ExecutorService) executor).execute(new TaskRunnable(this, task, 20, false));
                return;
            case 1:
                ((BackgroundExecutor) executor).execute(new TaskRunnable(this, task, 21, false));
                return;

            // Canceled listener
            case 2:
                // Only a canceled task reaches the listener; the listener is read under the lock
                // because it may be null.
                if (!task.canceled) return;
                synchronized (lock) {
                    if (listener == null) return;
                }
                synchronized (lock) {
                    OnCanceledListener listener = (OnCanceledListener) this.listener;
                    if (listener != null) listener.onCanceled();
                }
                return;

            // Complete listener
            case 3:
                dispatchComplete(task);
                return;

            // Failure listener
            case 4:
                dispatchFailure(task);
                return;

            // Success listener
            default:
                // Runs only for a successful task and passes getResult() on the calling thread.
                if (!task.isSuccessful()) return;
                synchronized (lock) {
                    if (listener == null) return;
                }
                synchronized (lock) {
                    OnSuccessListener listener = (OnSuccessListener) this.listener;
                    if (listener != null) listener.onSuccess(task.getResult());
                }
        }
    }

    private void dispatchComplete(Task task) {
        synchronized (lock) {}
        executor.execute(new TaskRunnable(this, task, 22, false));
    }

    private void dispatchFailure(Task task) {
        // Failure means neither successful nor canceled; a null listener skips posting.
        if (task.isSuccessful() || task.canceled) return;
        synchronized (lock) {
            if (listener == null) return;
        }
        ((Executor) executor).execute(new TaskRunnable(this, task, 23, false));
    }

    /**
     * These three methods pass an outcome on to the Task stored in listener, which only the
     * continuation constructor provides.
     */
    @Override
    public void onCanceled() {
        ((Task) listener).cancel();
    }

    @Override
    public void onSuccess(Object result) {
        ((Task) listener).setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((Task) listener).setException(e);
    }
}
