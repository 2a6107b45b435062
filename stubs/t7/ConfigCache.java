// Stand-in for Firebase Remote Config's cache client (no server here): holds one config container
// in memory.
package t7;

import tasks.Task;
import u5.l_2;

public class ConfigCache {
    private f_2 container;

    public synchronized f_2 a() {
        return container;
    }

    public synchronized Task<f_2> b() {
        return l_2.e(container);
    }

    public synchronized Task<f_2> c(f_2 value) {
        container = value;
        return l_2.e(value);
    }
}
