/*
 * Checks arguments and fails fast. String.valueOf turns the message into text, so a null message
 * shows as null.
 */
package checks;

public final class Preconditions {

    /** Throws a NullPointerException carrying the message when the reference is null. */
    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
    }
}
