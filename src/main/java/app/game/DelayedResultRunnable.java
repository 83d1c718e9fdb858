/*
 * Reports a graded card to the host of owner, which must implement ResultCallback, as onAnswer
 * with target, correctness and elapsed centiseconds. The constructor stores its first argument in
 * owner and its second in target.
 */
package app.game;

public final class DelayedResultRunnable implements Runnable {

    public final NounDetailFragment target;
    public final NounDetailFragment owner;
    public final boolean correct;
    public final long elapsed;

    public DelayedResultRunnable(NounDetailFragment target, NounDetailFragment owner, boolean correct, long elapsed) {
        this.owner = target;
        this.target = owner;
        this.correct = correct;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        ((ResultCallback) owner.host).onAnswer(target, correct, elapsed);
    }
}
