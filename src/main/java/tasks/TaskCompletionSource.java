/*
 * Completes its Task at most once: under task.lock, any call after the first is ignored, and
 * queued listeners are flushed outside the lock.
 */
package tasks;

import checks.Preconditions;

public final class TaskCompletionSource {
  public final Task task = new Task();

  public final void setException(Exception e) {
    Task task = this.task;
    // The null check runs before locking, so a null exception throws even after completion.
    Preconditions.checkNotNull(e, "Exception must not be null");
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.exception = e;
    }
    task.listenerQueue.flush(task);
  }

  public final void setResult(Object result) {
    Task task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.result = result;
    }
    task.listenerQueue.flush(task);
  }
}
