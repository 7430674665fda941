package app.net.http.core;

/** The TTNet client's API monitor setting; an ApiMonitor when one is set. */
public interface ApiConfig {
}
