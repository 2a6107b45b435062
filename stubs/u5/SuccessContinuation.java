// Stand-in for the Play services SuccessContinuation (no Play services here): the next step after a
// successful task, given its result.
package u5;

import tasks.Task;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
