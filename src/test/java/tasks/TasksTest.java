/*
 * Tests the task classes of this package: a task keeps only its first outcome, each listener runs
 * only for its matching outcome, the completion listener runs after it, and listeners added after
 * completion still run. Continuations run on the executor they are given and pass their return
 * value or thrown exception on to a target task.
 */
package tasks;

import static org.junit.Assert.*;

import libraryversion.MultiTypeHandler;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;

public class TasksTest {

    private static final DirectExecutor INLINE = Tasks.directExecutor;

    /**
     * One listener of each kind, so the order of entries shows which ran; the direct executor
     * fills the list before the completing call returns.
     */
    private static List<String> listen(Task task) {
        List<String> calls = new ArrayList<>();
        task.addListener(new ListenerDispatcher(INLINE, (OnSuccessListener) r -> calls.add("success " + r)));
        task.addListener(new ListenerDispatcher(INLINE, (OnFailureListener) e -> calls.add("failure " + e.getMessage())));
        task.addListener(new ListenerDispatcher(INLINE, (OnCanceledListener) () -> calls.add("canceled")));
        task.addListener(new ListenerDispatcher(INLINE, (OnCompleteListener) t -> calls.add("complete")));
        return calls;
    }

    @Test
    public void completesOnceAndRunsEachListenerByOutcome() {
        TaskCompletionSource done = new TaskCompletionSource();
        List<String> calls = listen(done.task);
        // The second result and the late exception are ignored: the result stays der and no call
        // is added.
        done.setResult("der");
        done.setResult("die");
        done.setException(new Exception("late"));
        assertEquals(List.of("success der", "complete"), calls);
        assertEquals("der", done.task.getResult());
        TaskCompletionSource failed = new TaskCompletionSource();
        failed.setException(new Exception("boom"));
        assertEquals(List.of("failure boom", "complete"), listen(failed.task));
        Task canceled = new Task();
        canceled.cancel();
        assertEquals(List.of("canceled", "complete"), listen(canceled));
    }

    /**
     * One MultiTypeHandler serves as all three outcome listeners; the tests expect its payload
     * latch to reach zero on success, failure or cancel.
     */
    private static CountDownLatch latch(Task task) {
        MultiTypeHandler latch = new MultiTypeHandler(8);
        task.addListener(new ListenerDispatcher(INLINE, (OnSuccessListener) latch));
        task.addListener(new ListenerDispatcher(INLINE, (OnFailureListener) latch));
        task.addListener(new ListenerDispatcher(INLINE, (OnCanceledListener) latch));
        return (CountDownLatch) latch.payload;
    }

    @Test
    public void continuationsCompleteTheirTarget() throws Exception {
        Task source = new Task();
        Task target = new Task();
        CountDownLatch released = latch(target);
        // The continuation's return value, here its thread's name joined to the source result,
        // becomes target's result.
        source.addListener(new ListenerDispatcher(Tasks.backgroundExecutor, t -> Thread.currentThread().getName() + t.getResult(), target, 1));
        source.setResult(" Haus");
        assertTrue(released.await(10, TimeUnit.SECONDS));
        assertEquals("BackgroundExecutor Haus", target.getResult());

        ExecutorService pool = Executors.newSingleThreadExecutor();
        released = latch(target = new Task());
        RuntimeException error = new IllegalStateException();
        // source is already complete, so this runs without another setResult; the thrown exception
        // reaches target as the same instance.
        source.addListener(new ListenerDispatcher(pool, t -> { throw error; }, target, 0));
        assertTrue(released.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertSame(error, target.exception);

        released = latch(target = new Task());
        // Cancel notifies inline, so the latch is already zero with no await.
        target.cancel();
        assertEquals(0, released.getCount());
    }
}
