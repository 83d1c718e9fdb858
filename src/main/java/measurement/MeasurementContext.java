/*
 * Holds the measurement EventLogger and offers a guard that callers run before they use a logger.
 */
package measurement;

public final class MeasurementContext {

    public EventLogger logger;

    public MeasurementContext(EventLogger logger) {
        this.logger = logger;
    }

    /**
     * @throws IllegalStateException if the logger was not created.
     */
    public static void checkInitialized(EventLogger logger) {
        // A null logger means the component was never set up; failing here gives a clear message
        // rather than a later NullPointerException.
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
