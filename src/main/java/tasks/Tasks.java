/*
 * Holds a shared background executor and a shared direct executor for task callbacks.
 */
package tasks;

import support.BackgroundExecutor;

public abstract class Tasks {

  public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();

  public static final DirectExecutor directExecutor = new DirectExecutor(0);
}
