package app.download2;

/** The download controller's scheduler, set on it by the download notifier. */
public class Scheduler {
}
