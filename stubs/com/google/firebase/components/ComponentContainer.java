// Stand-in for Firebase's ComponentContainer: components registered by class, got by class.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {
    public final Map<Class<?>, Object> components = new HashMap<>();

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
