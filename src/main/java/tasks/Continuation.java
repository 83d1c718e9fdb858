package tasks;

/**
 * Derives a follow-up value from a task that has already finished.
 */
public interface Continuation {

  /**
   * Computes a follow-up result from the given finished {@link Task}.
   *
   * @param task The finished task.
   * @return The result of the continuation.
   */
  Object call(Task task);
}
