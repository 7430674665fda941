package app.search.suggest;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import app.analytics.event2.ResultCallback;
import app.analytics.event2.presenter.PresenterView;
import app.hotspot.filter.model.FilterOption;
import app.hotspot.filter.model.FilterOptionPatch;
import search.model.SuggestResult;
import search.model.TagResult;
import search.model.UserResult;
import search.model.VideoResult;

/**
 * One search tab's paged results: sendRequest(loadType, keyword, ...) searches afresh on 1 and
 * loads the next page on 4; each answer reaches onLoadSuccess on the main thread, which keeps its
 * items, before the callbacks hear of it.
 */
public abstract class SearchLoader<T, R> extends PresenterView<T, R> {
    public int loadType;
    /** The offset of the next page that the tab sends along with its own cursor. */
    public int cursor;
    /** The request id of the last answer, sent again with the next page. */
    public String lastSearchId = "";
    public FilterOption filterOption = FilterOptionPatch.checkNullPatch(null);
    {
        // Empty until a page has brought items.
        empty = true;
    }
    public String requestId;
    public SuggestResult suggestion;
    public TagResult tags;
    public VideoResult videos;
    public final List<T> items = new ArrayList<>();

    /** The tab: 0 users, 1 music, 2 general, 4 videos. */
    public abstract int getType();

    public abstract boolean isHasMore();

    public abstract void refresh(Object... args);

    public abstract void loadMore(Object... args);

    @Override
    public boolean validateParams(Object... params) {
        return params != null && params.length > 1 && params[0] instanceof Integer;
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        loadType = requestType;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMsg(Message msg) {
        requesting = false;
        if (msg.obj instanceof Exception) {
            if (callbacks != null) {
                for (ResultCallback callback : new ArrayList<>(callbacks)) {
                    callback.onFailure((Exception) msg.obj);
                }
            }
            return;
        }
        onLoadSuccess((R) msg.obj);
        afterLoad();
        if (callbacks != null) {
            for (ResultCallback callback : new ArrayList<>(callbacks)) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public boolean hasMore() {
        return isHasMore();
    }

    @Override
    public List<T> getItems2() {
        return items;
    }

    @Override
    public void handleResult(R result) {
        onLoadSuccess(result);
        afterLoad();
    }

    /** Keeps the answer's request id; subclasses then take its items. */
    public void onLoadSuccess(R result) {
        if (result instanceof UserResult) {
            requestId = ((UserResult) result).requestId;
            if (requestId != null) {
                lastSearchId = requestId;
            }
        }
    }

    /** Runs after onLoadSuccess, before the callbacks. */
    protected void afterLoad() {
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    public List<Object> getItemList() {
        return new ArrayList<Object>(items);
    }

    public void replaceItems(List<T> list) {
        items.clear();
        items.addAll(list);
    }

    public void appendItems(List<T> list) {
        items.addAll(list);
    }

    /** A fresh search found nothing. */
    public void onEmpty() {
        items.clear();
    }

    public SuggestResult getSuggestion() {
        return suggestion;
    }

    public TagResult getTags() {
        return tags;
    }

    public VideoResult getVideos() {
        return videos;
    }
}
