// Stand-in for the Play services Task (no Play services here): a result or an exception that
// arrives once; continuations and listeners run when it does, on the executor they name.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import u5.Continuation;
import u5.SuccessContinuation;
import u5.d_2;
import u5.l_2;

public class Task<T> {
    static final Executor DIRECT = Runnable::run;

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    // Like the real Task, a failed task rethrows its exception, wrapped.
    public synchronized T getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    // Runs r on the executor once this task is complete (at once if it already is).
    private void whenComplete(Executor executor, Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    // continueWithTask: the continuation sees this task, and the task it returns completes the next.
    public <R> Task<R> g(Executor executor, Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            try {
                Task<R> step = continuation.then(this);
                step.whenComplete(DIRECT, () -> next.finish(step.result, step.exception));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    // onSuccessTask: a failure passes on; a success goes to the continuation.
    public <R> Task<R> n(Executor executor, SuccessContinuation<? super T, R> continuation) {
        return g(executor, task -> {
            if (task.getException() != null) {
                Task<R> failed = new Task<>();
                failed.setException(task.getException());
                return failed;
            }
            return continuation.then(task.getResult());
        });
    }

    public <R> Task<R> o(SuccessContinuation<? super T, R> continuation) {
        return n(DIRECT, continuation);
    }

    // addOnCompleteListener: the listener runs on the main thread.
    public Task<T> b(d_2<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenComplete(main::post, () -> listener.a(this));
        return this;
    }
}
