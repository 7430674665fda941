/*
 * Base for runnable tasks ordered first by priority and then by an order number, so a priority
 * queue hands out the most urgent task first. Each task carries its own finished and cancelled
 * flags, and the static fields are shared by every task.
 */
package app.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.task.queue.TaskScheduler;

import f.v.t;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PriorityTask implements Runnable, Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TaskScheduler scheduler = new TaskScheduler();
    public static AtomicBoolean started = new AtomicBoolean(false);
    public static AtomicInteger counter = new AtomicInteger();

    public int order;
    public final Priority priority;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final String name;

    public boolean isCancelled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4538);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cancelled.get();
    }

    public PriorityTask(String name, Priority priority) {
        this.priority = priority;
        // When t.X(name) is true, the subclass's simple class name is used as the name.
        this.name = t.X(name) ? getClass().getSimpleName() : name;
    }

    public void run(){};
    public enum Priority{
        LOW, NORMAL, HIGH, IMMEDIATE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public int compareTo(Object another) {
        PriorityTask task = (PriorityTask) another;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 4540);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null priority counts as NORMAL. Higher ordinals sort first: this HIGH (2) against LOW
        // (0) gives 0 - 2 = -2, so this task comes first; equal priorities fall back to ascending
        // order.
        Priority p1 = priority, p2 = task.priority;
        if(p1 == null) p1 = Priority.NORMAL;
        if(p2 == null) p2 = Priority.NORMAL;
        if(p1 == p2){
            return order - task.order;
        }else{
            return p2.ordinal() - p1.ordinal();
        }
    }
}
