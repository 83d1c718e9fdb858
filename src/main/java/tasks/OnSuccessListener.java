package tasks;

/**
 * Receives the result of a successful task; the result may be null.
 */
public interface OnSuccessListener {

  /**
   * Called if the {@link Task} succeeds.
   *
   * @param result The result of the {@link Task}.
   */
  void onSuccess(Object result);
}
