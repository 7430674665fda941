/*
 * Touch handler for one search-history row. It keeps the row's holder, item and position from
 * construction, and on each touch event it forwards the item and position to the holder's
 * historyClickListener. The listener is read at event time, so a listener set on the holder after
 * construction still receives the call; with no listener the event is ignored.
 */
package app.search.tab.pager;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.search.adapter.SearchHistoryItemViewHolder;

import search.model.HistoryItem;
import app.search.intermediate.ui.AlphaTouchAnimator;
import app.search.intermediate.ui.HistoryClickListener;

public class HistoryItemClickAdapter extends AlphaTouchAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HistoryItem item;
    public final int position;
    public final SearchHistoryItemViewHolder viewHolder;

    public HistoryItemClickAdapter(SearchHistoryItemViewHolder searchHistoryItemViewHolder, HistoryItem historyItem, int i) {
        this.viewHolder = searchHistoryItemViewHolder;
        this.item = historyItem;
        this.position = i;
    }

    @Override
    public void onTouchEvent(View view, MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 19712).isSupported) {
            HistoryClickListener historyClickListener = this.viewHolder.historyClickListener;
            if (historyClickListener != null) {
                historyClickListener.onClickHistory(this.item, this.position);
            }
        }
    }
}
