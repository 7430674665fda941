/*
 * Runs Callables in the background and delivers their results to a Handler by wrapping each one in
 * a CallbackRunnable. Callers reach a lazily created shared TaskManager through getInstance.
 * submit requires initialized to be true unless a patch reports otherwise, then hands the runnable
 * to the instance's executor field. threadPool is a separate static pool.
 */
package app.image.fresco.loader;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Four core threads, and the factory gives every thread the same name, task_manager_thread, so
     * they can't be told apart by name.
     */
    public static final Executor threadPool = new ScheduledThreadPoolExecutor(4, runnable -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, null, TaskManager.changeQuickRedirect, true, 11306);
        if (result.isSupported) {
            return (Thread) result.result;
        }
        return new Thread(runnable, "task_manager_thread");
    });
    public static TaskManager instance;
    public Executor executor;
    public boolean initialized = false;

    public static class ExecutorHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Executor executor;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    public static synchronized TaskManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11303);
        if (result.isSupported) {
            return (TaskManager) result.result;
        }
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void submit(Handler handler, Callable callable, int what) {
        if (PatchProxy.proxy(new Object[]{handler, callable, Integer.valueOf(what)}, this, changeQuickRedirect, false, 11304).isSupported) {
            return;
        }
        // The init check is skipped only when its patch reports isSupported; otherwise an
        // uninitialised manager throws before anything is queued.
        if (!PatchProxy.proxy(new Object[]{this}, null, changeQuickRedirect, true, 11305).isSupported && !this.initialized) {
            throw new IllegalStateException("TaskManager not init");
        }
        Executor currentExecutor = this.executor;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler, callable, Integer.valueOf(what)}, null,
                changeQuickRedirect, true, 11307);
        // A patch may supply its own Runnable in place of the CallbackRunnable that carries
        // handler, callable and what.
        currentExecutor.execute(result.isSupported ? (Runnable) result.result : new CallbackRunnable(handler, callable, what));
    }
}
