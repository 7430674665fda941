package downloader.ipc;

/** Schedules work after offset and then every interval, telling callback when it is done. */
public interface ScheduleCallback {
    boolean schedule(long offset, long interval, Done callback);
}
