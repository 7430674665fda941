package carplay.detail.presenter;

import java.util.List;

import bolts.Task;
import kotlin.Unit;

/**
 * Paged data source; items holds every loaded entry and the empty flags describe the last request.
 */
public interface AwemeListModel<T, K> {

    Task<Unit> refresh(K data);

    boolean hasMore();

    long getCursor();

    List<T> getItems();

    Task<Unit> loadMore(K data);

    boolean isRefreshEmpty();

    boolean isLoadMoreEmpty();
}
