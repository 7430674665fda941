package app.client.shared.core.main.events.detail;

/**
 * Posted on the event bus for the open detail page.
 */
public class DetailEvent {
}
