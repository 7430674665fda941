/*
 * Carries the settings that ThreadPoolManager.createExecutor reads to build a pool. A Builder
 * starts from defaults (one thread, a LinkedBlockingQueue with no capacity argument, AbortPolicy,
 * keep-alive -1), callers overwrite its public fields, and build() copies them into a PoolConfig.
 * Both the static builder() entry and build() first call PatchProxy and return its result when it
 * reports support. The Builder has no thread factory field, so a built config starts with
 * threadFactory null.
 */
package app.threadpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 线程池配置对象：
 * - taskType：线程池类型（用于选择创建分支）；
 * - name：线程名基准，为空时使用各类型的默认名；
 * - threadCount：线程数（FIXED/SCHEDULED 生效）；
 * - queue：阻塞队列；
 * - keepAliveSeconds/rejectHandler：常见调优项；
 * - threadFactory：为空则走默认工厂。
 */
public class PoolConfig {
    /**
     * Passed to PatchProxy by builder(); the proxy's answer decides whether the method body runs
     * or its result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TaskType taskType;
    public String name;
    public int threadCount;
    public BlockingQueue<Runnable> queue;
    public long keepAliveSeconds;
    public java.util.concurrent.RejectedExecutionHandler rejectHandler;
    public java.util.concurrent.ThreadFactory threadFactory;

    /**
     * Copies each Builder field by reference, so the queue and reject handler instances are
     * shared. Two configs built from one Builder therefore share one queue.
     */
    private PoolConfig(Builder b) {
        this.taskType = b.taskType;
        this.name = b.name;
        this.threadCount = b.threadCount;
        this.queue = b.queue;
        this.rejectHandler = b.rejectHandler;
        this.keepAliveSeconds = b.keepAliveSeconds;
        // 当前默认不直接持有用户定制的 ThreadFactory，如需可由 Builder 暴露
        this.threadFactory = null;
    }

    /**
     * Returns a fresh Builder unless PatchProxy reports the call as supported. A null taskType is
     * accepted here and only fails later, when createExecutor switches on it.
     */
    public static Builder builder(TaskType taskType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskType}, null, changeQuickRedirect, true, 21871);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }

        return new Builder(taskType);
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TaskType taskType;
        /** 线程名前缀。为空使用默认前缀。 */
        public String name;
        /** 固定线程数（仅对 FIXED、SCHEDULED 生效）。 */
        public int threadCount = 1;
        /** 阻塞队列（为空时使用 LinkedBlockingQueue）。 */
        public BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        /** 拒绝策略（为空时使用 AbortPolicy）。 */
        public java.util.concurrent.RejectedExecutionHandler rejectHandler = new java.util.concurrent.ThreadPoolExecutor.AbortPolicy();
        /** 空闲线程存活秒数（为负使用默认）。 */
        public long keepAliveSeconds = -1;

        public Builder(TaskType taskType) {
            this.taskType = taskType;
        }

        /**
         * Uses the same PatchProxy short-circuit as builder(); otherwise it hands this Builder to
         * the private constructor, the only path that creates a PoolConfig.
         */
        public PoolConfig build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21870);
            if (proxy.isSupported) {
                return (PoolConfig) proxy.result;
            }

            return new PoolConfig(this);
        }
    }
}
