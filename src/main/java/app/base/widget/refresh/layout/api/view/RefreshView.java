package app.base.widget.refresh.layout.api.view;

/**
 * A view that shows whether a list is being refreshed.
 */
public interface RefreshView {
    void setRefreshing(boolean refreshing);
}
