// Stand-in for Firebase's component container: components are registered under a qualified type
// and looked up by it; b and g look up a plain class.
package T0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import v2.q_2;

public final class n_2 {

    public final Map<q_2, List<Object>> components = new HashMap<>();

    public void put(q_2 type, Object component) {
        components.computeIfAbsent(type, t -> new ArrayList<>()).add(component);
    }

    /** The first component registered for the type, or null. */
    public Object h(q_2 type) {
        List<Object> list = components.get(type);
        return list == null ? null : list.get(0);
    }

    public Object b(Class<?> type) {
        return h(q_2.a(type));
    }

    /** Every component registered for the type. */
    public Set<Object> d(q_2 type) {
        List<Object> list = components.get(type);
        return list == null ? new HashSet<>() : new HashSet<>(list);
    }

    /** Looks the type up when the supplier is asked, so later registrations count. */
    public Supplier<Object> g(Class<?> type) {
        return () -> b(type);
    }
}
