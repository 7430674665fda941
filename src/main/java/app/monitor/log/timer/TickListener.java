package app.monitor.log.timer;

/**
 * Called on each tick of the monitor's timer with the current time in milliseconds.
 */
public interface TickListener {
    void onTick(long tick);
}
