/*
 * Runs submitted runnables one at a time on the given executor, because ConstrainedExecutorService
 * gets a concurrency of 1. Pending work waits in a BoundedLinkedDeque, so the oldest queued
 * runnable is dropped once capacity is reached.
 */
package app.image.cache.task;

import com.facebook.common.executors.ConstrainedExecutorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class FixedSizeSerialExecutor extends ConstrainedExecutorService {
    public FixedSizeSerialExecutor(Executor executor, int capactiy) {
        super("FixSizeSerialExecutor", 1, executor, new BoundedLinkedDeque<>(capactiy));
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 16904).isSupported) {
            return;
        }
        super.execute(runnable);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
