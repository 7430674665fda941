package app.feed.coldboot;

/**
 * A list panel whose refresh indicator a feed presenter turns on and off around its requests.
 */
public interface DetailPanelCallback {
    void setRefreshing(boolean fromIdleState);
}
