package app.analytics.event2.view;

import java.util.List;

/**
 * The list screen that a feed's loading reports to: the loaded items, a load error, the load
 * state, an item removed, and which kind of panel it is.
 */
public interface IBaseListView {
    void onDataLoaded(List list, int requestType);

    void onLoadError(Exception e);

    void onLoadStateChanged(String status);

    void onItemRemoved(int position);

    int getPanelType();
}
