/*
 * Starts loading the next page when a fling is projected to carry the list near its end. onFling
 * reads the first and last visible positions from the layout manager. It then turns the vertical
 * velocity into a row count using the height of the first visible item, and calls tryLoadMore when
 * that projection reaches the tail. tryLoadMore asks the LoadMoreCallback whether more items
 * exist, and either loads them or clears the loading state. The fling itself is never consumed.
 */
package app.feed.listener2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreloadFlingListener extends RecyclerView.OnFlingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, onFling returns false before touching the layout manager, so no preload happens.
     */
    public boolean enabled = true;
    public RecyclerView recyclerView;
    public LoadMoreCallback callback;
    /**
     * A value of -1 means no span count has been cached yet and selects the single-column
     * estimate. Grid and staggered managers set it on their first fling, and it is never refreshed
     * after that.
     */
    public int spanCount = -1;

    /**
     * Scratch arrays for staggered layouts, sized to the span count on first use and then reused
     * across flings.
     */
    public int[] firstPositions;
    public int[] lastPositions;

    public PreloadFlingListener(RecyclerView recyclerView, LoadMoreCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * The callback must be non-null. When hasMore is false, setLoading(false) is called instead of
     * loadMore.
     */
    public void tryLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15672).isSupported) {
            return;
        }
        if (this.callback.hasMore()) {
            this.callback.loadMore();
        } else {
            callback.setLoading(false);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        int firstVisibleItemPosition, lastVisibleItemPosition;

        // A Robust redirect that handles this call supplies the return value, and all the checks
        // below are skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 15671);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (!enabled) return false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first. Otherwise
        // grids would fall into the linear branch and never cache spanCount.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (spanCount == -1) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                this.spanCount = spanCount;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;

            if (spanCount == -1) {
                spanCount = manager.getSpanCount();
            }
            if (firstPositions == null) {
                firstPositions = new int[manager.getSpanCount()];
            }
            if (lastPositions == null) {
                lastPositions = new int[manager.getSpanCount()];
            }

            manager.findFirstVisibleItemPositions(firstPositions);
            manager.findLastVisibleItemPositions(lastPositions);

            // The visible range runs from the first span's first position to the last span's last
            // position.
            firstVisibleItemPosition = firstPositions[0];
            lastVisibleItemPosition = lastPositions[lastPositions.length - 1];
        } else {
            // This is also reached when the layout manager is null, since null matches no
            // instanceof test.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        int childCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // 根据fling速度估算将滚过的行数，接近末尾时预加载
        if (childCount > 0) {
            View firstItem = layoutManager.findViewByPosition(firstVisibleItemPosition);
            int firstItemHeight = firstItem != null ? firstItem.getHeight() : 0;
            // A missing or zero-height first view returns false without preloading. This also
            // prevents the divisions below from dividing by zero.
            if (firstItemHeight == 0) {
                return false;
            }
            if (spanCount == -1) {
                // For example, velocityY 6000 and an item height of 1500 give 4 rows. With the
                // last visible position at 5 and 11 items, 4+5=9 ≥ 9 triggers loading, while 12
                // items would not. An upward fling gives negative rows and lowers the sum.
                int rows = velocityY / firstItemHeight;
                if (rows + lastVisibleItemPosition >= totalItemCount - 2) {
                    Logger.d("Preload", "lastVisibleItemPosition = [" + lastVisibleItemPosition + "], totalItemCount = [" + totalItemCount + "]");
                    tryLoadMore();
                }
            } else {
                // This branch works in rows of spanCount items with a 3-row margin. For example,
                // span 2 and 40 items give 20 rows, and last visible position 29 gives row 14. A
                // velocity of 3000 over a height of 1000 gives 3, and 3+14+3=20 ≥ 20 triggers
                // loading.
                int rows = totalItemCount / spanCount;
                int currentRows = lastVisibleItemPosition / spanCount;
                int velocityRows = velocityY / firstItemHeight;
                if (velocityRows + currentRows + 3 >= rows) {
                    Logger.d("Preload", "rows = [" + rows + "], currentRows = [" + currentRows + "]");
                    tryLoadMore();
                }
            }
        }

        // Returning false leaves the fling to RecyclerView's own handling, whether or not a load
        // was started.
        return false;
    }
}
