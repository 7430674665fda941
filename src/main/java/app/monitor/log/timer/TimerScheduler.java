package app.monitor.log.timer;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The monitor's timer: from its creation it ticks its listeners every 30 seconds on its own thread.
 */
public final class TimerScheduler {
    public static final long INTERVAL = 30000L;

    public final CopyOnWriteArrayList<TickListener> listeners = new CopyOnWriteArrayList<>();
    public final TaskHandler handler;
    public volatile boolean running;
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (TickListener listener : listeners) {
                try {
                    listener.onTick(now);
                } catch (Throwable ignored) {
                }
            }
            handler.schedule(this, INTERVAL);
        }
    };

    private TimerScheduler() {
        HandlerThread thread = new HandlerThread("monitor-timer");
        thread.start();
        handler = new TaskHandler(new Handler(thread.getLooper()));
        handler.schedule(tickTask, INTERVAL);
        running = true;
    }

    public static final class Holder {
        public static final TimerScheduler instance = new TimerScheduler();

        private Holder() {
        }
    }

    /** Runs tasks after a delay on the timer's thread. */
    public static final class TaskHandler {
        private final Handler handler;

        TaskHandler(Handler handler) {
            this.handler = handler;
        }

        public void schedule(Runnable task, long delayMillis) {
            handler.postDelayed(task, delayMillis);
        }

        public void cancel(Runnable task) {
            handler.removeCallbacks(task);
        }
    }
}
