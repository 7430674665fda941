package app.sdk.analytics.api.callback.listener;

/**
 * Hears of the event log's work; its methods all have defaults.
 */
public interface EventListener {
}
