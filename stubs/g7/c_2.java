// Stand-in for Firebase's ComponentContainer: components registered by class, got by class.
package g7;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    public final Map<Class<?>, Object> components = new HashMap<>();

    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
