package app.host.report;

/**
 * The event tracker that AppContextProvider hands out.
 */
public interface Tracker {
}
