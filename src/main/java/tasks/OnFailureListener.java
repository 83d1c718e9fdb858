package tasks;

/**
 * Receives the exception of a task that ended without success.
 */
public interface OnFailureListener {

  /**
   * Called if the {@link Task} fails.
   *
   * @param e Exception that caused the task to fail.
   */
  void onFailure(Exception e);
}
