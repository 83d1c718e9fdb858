/*
 * Wraps an InvocationHandler in a dynamic proxy for one interface, so every method called on the
 * returned object goes to handler.invoke.
 */
package reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class InvocationHandlerAdapter {

    /** Presents the provider's handler as the given boundary interface: each call goes to it. */
    public static <T> T castToSupportClass(Class<T> boundaryClass, InvocationHandler handler) {
        // boundaryClass must be an interface, as Proxy requires; the interface's own class loader
        // defines the proxy.
        return boundaryClass.cast(Proxy.newProxyInstance(boundaryClass.getClassLoader(), new Class<?>[] {boundaryClass}, handler));
    }
}
