package tasks;

/**
 * Listener that is notified when a {@link Task} is canceled.
 */
public interface OnCanceledListener {

  /**
   * Called when the {@link Task} is canceled.
   */
  void onCanceled();
}
