/*
 * An IllegalStateException with a no-argument constructor and a message-and-cause constructor.
 */
package tasks;

public final class DuplicateTaskCompletionException extends IllegalStateException {

  public static final int DEFAULT_CODE = 0;

  public DuplicateTaskCompletionException() {}

  public DuplicateTaskCompletionException(String message, Throwable cause) {
    super(message, cause);
  }
}
