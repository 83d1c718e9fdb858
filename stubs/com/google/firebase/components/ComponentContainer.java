// Stand-in for Firebase's component container: components are registered under a qualified type
// and looked up by it or by a plain class.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class ComponentContainer {

    public final Map<Qualified, List<Object>> components = new HashMap<>();

    public void put(Qualified type, Object component) {
        components.computeIfAbsent(type, t -> new ArrayList<>()).add(component);
    }

    /** The first component registered for the type, or null. */
    public Object get(Qualified type) {
        List<Object> list = components.get(type);
        return list == null ? null : list.get(0);
    }

    public Object get(Class<?> type) {
        return get(Qualified.unqualified(type));
    }

    /** Every component registered for the type. */
    public Set<Object> setOf(Qualified type) {
        List<Object> list = components.get(type);
        return list == null ? new HashSet<>() : new HashSet<>(list);
    }

    /** Looks the type up when the supplier is asked, so later registrations count. */
    public Supplier<Object> getProvider(Class<?> type) {
        return () -> get(type);
    }
}
