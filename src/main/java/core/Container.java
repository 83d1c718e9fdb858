package core;

public interface Container {

    /**
     * Returns the component registered for type.
     */
    Object get(Class<?> type);
}
