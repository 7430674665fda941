/*
 * The obfuscated name of bolts' Task (outside code): each call is handed to a real bolts Task.
 * a/c start a task, m continues on success, e continues always, i is the result, l whether it
 * failed; j is the background executor.
 */
package g;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import bolts.CancellationToken;
import bolts.Task;

public final class f_2<T> {
    public static final Executor j = Task.BACKGROUND_EXECUTOR;

    private final Task<T> task;

    private f_2(Task<T> task) {
        this.task = task;
    }

    public static <T> f_2<T> a(Callable<T> callable, Executor executor) {
        return new f_2<>(Task.call(callable, executor));
    }

    public static <T> f_2<T> c(Callable<T> callable) {
        return new f_2<>(Task.callInBackground(callable));
    }

    public T i() {
        return task.getResult();
    }

    public boolean l() {
        return task.isFaulted();
    }

    public <R> f_2<R> m(d_2<T, R> continuation, Executor executor, CancellationToken token) {
        return new f_2<>(task.onSuccess(t -> continuation.a(new f_2<>(t)), executor, token));
    }

    public <R> f_2<R> e(d_2<T, R> continuation, Executor executor, CancellationToken token) {
        return new f_2<>(task.continueWith(t -> continuation.a(new f_2<>(t)), executor, token));
    }
}
