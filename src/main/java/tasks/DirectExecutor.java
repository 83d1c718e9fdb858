/*
 * Executor that runs commands synchronously, so a command finishes, or throws to the caller,
 * before execute returns.
 */
package tasks;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public final class DirectExecutor implements Executor {

    /** The only caller, Tasks, passes 0; there is a single kind and it selects nothing. */
    public DirectExecutor(int kind) {}

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
