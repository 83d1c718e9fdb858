package widget;

/**
 * Marks a listener of ad views; it declares nothing the app overrides.
 */
public interface ViewListener {
}
