// Stand-in for Firebase's component runtime (no Firebase here): components registered by class.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public synchronized void register(Class<?> type, Object component) {
        components.put(type, component);
    }

    public synchronized Object get(Class<?> type) {
        return components.get(type);
    }
}
