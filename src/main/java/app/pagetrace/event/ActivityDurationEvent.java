package app.pagetrace.event;

import app.image.fresco.loader.TerminalMonitor;

/**
 * Reports how long an activity took from its creation until its page showed.
 */
public class ActivityDurationEvent implements Runnable {
    public final String name;
    public final long duration;
    public final String activityName;

    public ActivityDurationEvent(String name, long duration, String activityName) {
        this.name = name;
        this.duration = duration;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        TerminalMonitor.monitorDirectOnTimer(name, activityName, duration);
    }
}
