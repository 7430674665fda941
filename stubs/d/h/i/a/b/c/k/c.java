/*
 * Stand-in for the network SDK's request executor (an obfuscated name): runs each call's task on
 * a pool of worker threads, waiting out the delay that a PrioritizedRunnable asks for.
 */
package d.h.i.a.b.c.k;

import app.http.call.PrioritizedRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class c implements Executor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService DELAYS = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void execute(final Runnable command) {
        int delay = command instanceof PrioritizedRunnable ? ((PrioritizedRunnable) command).getDelay() : 0;
        if (delay > 0) {
            DELAYS.schedule(new Runnable() {
                @Override
                public void run() {
                    POOL.execute(command);
                }
            }, delay, TimeUnit.MILLISECONDS);
        } else {
            POOL.execute(command);
        }
    }
}
