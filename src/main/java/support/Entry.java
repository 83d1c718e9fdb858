package support;

/**
 * An entry handed to a ViewCallback (a loaded ad in the ads code); the app reads nothing from it.
 */
public class Entry {
}
