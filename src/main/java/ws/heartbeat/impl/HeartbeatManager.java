package ws.heartbeat.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ws.heartbeat.Heartbeat;

/** Runs the ping at each interval of its config, from the time it is started. */
public class HeartbeatManager implements Heartbeat {
    public final HeartbeatConfig config = new HeartbeatConfig();
    private final Runnable ping;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> task;

    public HeartbeatManager(Runnable ping) {
        this.ping = ping;
    }

    @Override
    public synchronized void start() {
        if (task != null) {
            task.cancel(false);
        }
        task = timer.scheduleAtFixedRate(ping, config.interval, config.interval, TimeUnit.MILLISECONDS);
    }
}
