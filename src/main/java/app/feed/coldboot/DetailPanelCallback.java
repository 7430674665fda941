package app.feed.coldboot;

/**
 * A list panel that a feed presenter tells, as a load starts and ends, whether it is a load asked
 * ahead (true) or one asked at the list's end (false), after which the panel moves on.
 */
public interface DetailPanelCallback {
    void setRefreshing(boolean fromIdleState);
}
