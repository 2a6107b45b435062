// Stand-in for Firebase's component runtime (no Firebase here): components registered by class.
package a7;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public synchronized void a(Class<?> type, Object component) {
        components.put(type, component);
    }

    public synchronized Object b(Class<?> type) {
        return components.get(type);
    }
}
