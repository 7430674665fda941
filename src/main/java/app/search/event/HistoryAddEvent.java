package app.search.event;

/**
 * Posted once a keyword has been added to the search history.
 */
public class HistoryAddEvent {
}
