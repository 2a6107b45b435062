// Stand-in for the Play services Continuation (no Play services here): the next step after a task.
package u5;

import tasks.Task;

public interface Continuation<T, R> {
    Task<R> then(Task<T> task) throws Exception;
}
