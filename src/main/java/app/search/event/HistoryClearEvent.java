package app.search.event;

/**
 * Posted once search history entries have been deleted or cleared.
 */
public class HistoryClearEvent {
}
