package app.feed.track.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;

import java.util.ArrayList;
import java.util.List;

import app.feed.listener2.LoadMoreCallback;
import app.net.ToastUtils;

/**
 * A list of items with a load-more footer, a LoadingStatusView. The footer asks loadMoreListener for
 * the next page when it comes into view, and shows loading, no more items, or a failed load whose
 * error view a tap retries.
 */
public abstract class BaseAwemeAdapter<T> extends HeaderFooterAdapter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public List<T> mItems = new ArrayList<>();
    public LoadMoreCallback loadMoreListener;
    public BaseCardAdapter.AdapterListener adapterListener;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public int loadMoreState = STATE_IDLE;
    public int noMoreTextRes = R.string.no_more;
    public int footerTextColor = Color.GRAY;
    /** When set, the text colour of the footers made from then on. */
    public static int FOOTER_THEME_COLOR;
    /** The label the list's events are tracked under. */
    public String trackLabel;

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getBasicItemViewType(int position) {
        return 0;
    }

    public int getBasicItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public List<T> getData() {
        return mItems;
    }

    public void setData(List<T> items) {
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Adds a further page behind the items already shown.
     */
    public void appendData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start + (headerEnabled ? 1 : 0), items.size());
    }

    public void setNoMoreTextRes(int resId) {
        noMoreTextRes = resId;
    }

    public void showLoadMoreLoading() {
        setLoadMoreState(STATE_LOADING);
    }

    public void showLoadMoreEmpty() {
        setLoadMoreState(STATE_EMPTY);
    }

    public void showLoadMoreError() {
        setLoadMoreState(STATE_ERROR);
    }

    public void resetLoadMoreState() {
        setLoadMoreState(STATE_IDLE);
    }

    private void setLoadMoreState(int state) {
        if (loadMoreState != state) {
            loadMoreState = state;
            if (footerEnabled) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @Override
    public int getDataCount() {
        return getBasicItemCount();
    }

    @Override
    public int getDataItemViewType(int position) {
        return getBasicItemViewType(position - (headerEnabled ? 1 : 0));
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindBasicViewHolder(holder, position - (headerEnabled ? 1 : 0));
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        LoadingStatusView footer = new LoadingStatusView(parent.getContext(), null);
        if (FOOTER_THEME_COLOR != 0) {
            footerTextColor = FOOTER_THEME_COLOR;
        }
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(parent.getContext());
        builder.textColor = footerTextColor;
        footer.setBuilder(builder.setEmptyText(noMoreTextRes)
                .setLoadingSize((int) ToastUtils.dpToPx(parent.getContext(), 15.0f), true)
                .setLoadingText(R.string.loading)
                .setErrorText(R.string.load_more_failed, this::retry));
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int height = getFooterHeight(footer);
        if (height > 0) {
            footer.getLayoutParams().height = height;
        }
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    /**
     * The footer's height in pixels; 0 lets it wrap its status view.
     */
    public int getFooterHeight(View footer) {
        return 0;
    }

    /**
     * An idle footer that comes into view starts the next page when the listener has more.
     */
    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        LoadingStatusView footer = (LoadingStatusView) holder.itemView;
        if (loadMoreState == STATE_IDLE && isLoadMoreEnabled() && loadMoreListener != null
                && loadMoreListener.hasMore()) {
            loadMoreState = STATE_LOADING;
            loadMoreListener.loadMore();
        }
        switch (loadMoreState) {
            case STATE_LOADING:
                footer.showLoading();
                break;
            case STATE_EMPTY:
                footer.builder.setEmptyText(noMoreTextRes);
                footer.showEmpty();
                break;
            case STATE_ERROR:
                footer.showError();
                break;
            default:
                footer.hideStatus();
                break;
        }
    }

    private void retry(View view) {
        if (adapterListener != null) {
            resetLoadMoreState();
            adapterListener.onRetry();
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
