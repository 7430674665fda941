package app.search.suggest;

import java.util.List;

/**
 * A search tab whose subclass keeps the last answer as lastResponse: it becomes the loader's data
 * once each answer is handled.
 */
public abstract class ApiConfig<T, R> extends SearchLoader<T, R> {
    public R lastResponse;
    public boolean isEmpty = true;
    /** The paging token of the last answer. */
    public String pageToken = "";
    public String searchId = "";

    /** Whether nothing has been loaded, so the next page starts from the beginning. */
    public boolean isRefresh() {
        return lastResponse == null || items.isEmpty();
    }

    public void setItems(List<T> list) {
        replaceItems(list);
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    protected void afterLoad() {
        data = lastResponse;
        empty = isEmpty;
    }
}
