/*
 * Executor that gives every command its own new thread; nothing is pooled or limited.
 */
package support;

import java.util.concurrent.Executor;

/** Runs each command on a new thread, off the caller's. */
public final class BackgroundExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        // Every thread gets the same name.
        new Thread(command, "BackgroundExecutor").start();
    }
}
