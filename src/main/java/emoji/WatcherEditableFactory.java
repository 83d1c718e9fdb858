/*
 * Holds static slots for one shared editable factory; instance is volatile, so a value written
 * under lock is seen by readers that do not take the lock.
 */
package emoji;

import android.text.Editable;

/**
 * The editable factory shared by every emoji-watched field; instance is built once under lock.
 * watcherClass is the platform's layout change watcher class, when it could be found.
 */
public final class WatcherEditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
