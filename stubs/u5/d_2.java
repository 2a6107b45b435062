// Stand-in for the Play services OnCompleteListener (no Play services here).
package u5;

import tasks.Task;

public interface d_2<T> {
    void a(Task<T> task);
}
