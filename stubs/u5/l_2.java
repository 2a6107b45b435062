// Stand-in for the Play services Tasks helpers (no Play services here): run a callable as a task,
// or make a task that is already complete.
package u5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;

public class l_2 {
    public static <T> Task<T> c(Executor executor, Callable<T> callable) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> Task<T> e(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }
}
