/*
 * Holds an operation's outcome under lock. Each of the three completers sets complete at most once
 * and then flushes listenerQueue, while addListener queues a ListenerDispatcher and flushes at
 * once if the task has already finished. Flushing happens outside lock, so the lock is never held
 * while dispatcher code runs.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;

/**
 * The outcome of an operation: completed once, with a result, an exception or a cancelation; later
 * completions are ignored. Dispatchers queued before or after completion each run once it is
 * complete.
 */
public final class Task {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        synchronized (lock) {
            // A task that was canceled or holds an exception is complete but not successful;
            // before completion this returns false.
            return complete && !canceled && exception == null;
        }
    }

    /**
     * Returns the result; throws IllegalStateException before completion, CancellationException
     * after a cancelation and a RuntimeException wrapping the exception of a failed task.
     */
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled");
            // The original exception stays reachable as the cause.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public void setResult(Object result) {
        synchronized (lock) {
            // The first completion wins; a later setResult, setException or cancel returns here
            // and flushes nothing.
            if (complete) return;
            complete = true;
            this.result = result;
        }
        // Flushed after the lock is released, so dispatchers can read the task without holding the
        // lock.
        listenerQueue.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) return;
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    public void cancel() {
        synchronized (lock) {
            if (complete) return;
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
    }

    /** Queues the dispatcher; on a task that is already complete it runs at once. */
    public void addListener(ListenerDispatcher dispatcher) {
        // Added before complete is checked: if completion happens in between, the completer's
        // flush already runs this dispatcher and the flush below finds nothing left.
        listenerQueue.add(dispatcher);
        synchronized (lock) {
            if (!complete) return;
        }
        listenerQueue.flush(this);
    }

    /** Dispatchers waiting for completion, run once each in the order they were added. */
    public static final class ListenerQueue {
        private final ArrayDeque<ListenerDispatcher> queue = new ArrayDeque<>();
        // Set while one thread drains the queue; dispatchers added meanwhile are drained by it.
        private boolean flushing;

        public synchronized void add(ListenerDispatcher dispatcher) {
            queue.add(dispatcher);
        }

        public void flush(Task task) {
            synchronized (this) {
                // A second caller returns at once rather than running dispatchers in parallel; the
                // active flusher also runs anything queued meanwhile.
                if (flushing) return;
                flushing = true;
            }
            while (true) {
                ListenerDispatcher next;
                synchronized (this) {
                    next = queue.poll();
                    // The empty check and the clearing of flushing share one synchronized block,
                    // so nothing can be added between the last poll and the end of the flush
                    // without a later flush running it.
                    if (next == null) {
                        flushing = false;
                        return;
                    }
                }
                // Dispatch runs outside the queue's monitor, so a dispatcher may add to this queue
                // while it runs.
                next.dispatch(task);
            }
        }
    }
}
