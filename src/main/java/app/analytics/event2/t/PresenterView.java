package app.analytics.event2.t;

import java.util.List;

/**
 * A paged request whose pages are merged by the subclass, under the list request's other names:
 * sendRequest(loadType, ...) refreshes on 1 and loads the next page on 4; each page reaches
 * handleResult on the main thread before the callbacks hear of it. Being a list request, it runs
 * under the feed presenters that show its list.
 */
public abstract class PresenterView extends app.analytics.event2.presenter.PresenterView<Object, Object> {

    public abstract boolean checkArgs(Object... ext);

    public abstract void refreshParams(Object... ext);

    public abstract void initParams(Object... ext);

    public abstract List<?> getList();

    /** The request type of the last request (1 refresh, 4 next page). */
    public int getLoadType() {
        return requestType;
    }

    public int getTabType() {
        return requestType;
    }

    public Object getMData() {
        return data;
    }

    public void setMData(Object value) {
        data = value;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean value) {
        empty = value;
    }

    public boolean hasMorePages() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return hasMorePages();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getItems2() {
        return (List<Object>) getList();
    }

    @Override
    public boolean checkParams(Object... params) {
        return checkArgs(params);
    }

    @Override
    public void refresh(Object... params) {
        refreshParams(params);
    }

    @Override
    public void loadMore(Object... params) {
        initParams(params);
    }
}
