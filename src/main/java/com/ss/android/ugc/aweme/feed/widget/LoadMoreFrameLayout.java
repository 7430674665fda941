package com.ss.android.ugc.aweme.feed.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

import app.feed.holder2.FeedCallback;
import app.follow.animation.LoadMoreAnimatorListener;

/**
 * The footer of a video pager: pulling up on its last video asks the feed for more (through the
 * load-more listener, once the footer's animation ends), and the footer shows whether more is
 * loading, there is no more, or loading failed.
 */
public class LoadMoreFrameLayout extends FrameLayout {
    /** A pull asked for more; the listener is told when the footer's animation ends. */
    public static final int STATE_PREPARE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_ERROR = 3;

    public int loadMoreState = STATE_IDLE;
    public FeedCallback feedCallback;
    public ViewPager2 viewPager;
    public SwipeRefreshLayout refreshLayout;
    /** Which feed the footer belongs to, for its logs. */
    public String label;
    public OnScrolledListener onScrolledListener;
    public final TextView statusView;
    public final int touchSlop;
    public float downY;

    public LoadMoreFrameLayout(Context context) {
        this(context, null);
    }

    public LoadMoreFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(View.GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoadMoreListener(FeedCallback feedCallback) {
        this.feedCallback = feedCallback;
    }

    public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
        this.onScrolledListener = onScrolledListener;
    }

    public void reset() {
        loadMoreState = STATE_IDLE;
        statusView.setVisibility(View.GONE);
    }

    public void resetLoadMoreState() {
        reset();
    }

    public void showLoading() {
        show(STATE_LOADING, R.string.load_more_loading);
    }

    public void showLoadMore() {
        showLoading();
    }

    public void showNoMore() {
        show(STATE_NO_MORE, R.string.load_more_no_more);
    }

    public void showLoadMoreEmpty() {
        showNoMore();
    }

    public void showError() {
        show(STATE_ERROR, R.string.load_more_error);
    }

    public void showLoadMoreError() {
        showError();
    }

    public void hide() {
        statusView.setVisibility(View.GONE);
    }

    private void show(int state, int textId) {
        loadMoreState = state;
        statusView.setText(textId);
        statusView.setVisibility(View.VISIBLE);
    }

    /** Whether the pager shows its last video, so that a pull up means "load more". */
    public boolean isAtLastItem() {
        if (viewPager == null) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        return adapter != null && adapter.getItemCount() > 0
                && viewPager.getCurrentItem() == adapter.getItemCount() - 1;
    }

    private boolean canPull() {
        return isAtLastItem() && loadMoreState != STATE_LOADING && loadMoreState != STATE_NO_MORE
                && (refreshLayout == null || !refreshLayout.isRefreshing());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return downY - event.getY() > touchSlop && canPull();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = downY - event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (onScrolledListener != null) {
                    onScrolledListener.onScrolled(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled > touchSlop && canPull()) {
                    loadMoreState = STATE_PREPARE;
                    statusView.setText(R.string.load_more_loading);
                    statusView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(statusView, View.ALPHA, 0f, 1f);
                    animator.addListener(new LoadMoreAnimatorListener(this));
                    animator.start();
                }
                return true;
            default:
                return true;
        }
    }

    /** Told how far the footer is pulled up while a pull goes on, in pixels. */
    public interface OnScrolledListener {
        default void onScrolled(float pulled) {
        }
    }
}
