package tasks;

/**
 * Listener that is notified when a {@link Task} is complete.
 */
public interface OnCompleteListener {

  /**
   * Called when a {@link Task} is complete.
   */
  void onComplete(Task task);
}
