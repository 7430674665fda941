package app.analytics.event2.presenter;

import java.util.List;

import app.analytics.event2.BaseRequest;

/**
 * A paged list request. Its first param is the request type: 1 refreshes, 2 loads the latest
 * items, 4 loads the next page; the others are handed on to refresh and loadMore. Each answer goes
 * through handleResult, which keeps the list in data.
 */
public abstract class PresenterView<T, D> extends BaseRequest<D> {
    public int requestType;
    /**
     * Set by handleResult when the last page came back without items.
     */
    public boolean empty;

    /**
     * Whether the params make a request; the list requests name BaseRequest's validateParams so.
     */
    public boolean checkParams(Object... params) {
        return params.length > 0 && params[0] instanceof Integer;
    }

    @Override
    public boolean validateParams(Object... params) {
        return checkParams(params);
    }

    public abstract void refresh(Object... params);

    public abstract void loadMore(Object... params);

    public abstract void handleResult(D response);

    public abstract List<T> getItems2();

    public abstract boolean hasMore();

    /**
     * Seeds the list with items loaded elsewhere; a request that can take them says how.
     */
    public void setAwemeList(List<T> items) {
    }

    public boolean isDataEmpty() {
        List<T> items = getItems2();
        return items == null || items.isEmpty();
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        requestType = (Integer) params[0];
        if (requestType == 4) {
            loadMore(params);
        } else {
            refresh(params);
        }
        return true;
    }

    @Override
    public void setData(D response) {
        handleResult(response);
    }
}
