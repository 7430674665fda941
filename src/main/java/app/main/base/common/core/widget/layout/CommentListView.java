package app.main.base.common.core.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A list container with a loading, an empty and an error view over its content: setState shows
 * the one that fits the list's state (0 content, 1 loading, 2 empty, 3 error), and a click on the
 * error view retries through the status listener.
 */
public abstract class CommentListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface StatusListener {
        void onRetry();
    }

    public StatusListener statusListener;
    public View contentView;
    public View loadingView;
    public View emptyView;
    public View errorView;
    public int currentStatus;

    public CommentListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadingView = createLoadingView(context, attributeSet, 0);
        emptyView = createEmptyView(context, attributeSet, 0);
        errorView = createErrorView(context, attributeSet, 0);
        super.addView(loadingView, -1, generateDefaultLayoutParams());
        super.addView(emptyView, -1, generateDefaultLayoutParams());
        super.addView(errorView, -1, generateDefaultLayoutParams());
        updateStatus(currentStatus, currentStatus);
    }

    public abstract View createLoadingView(Context context, AttributeSet attributeSet, int defStyle);

    public abstract View createEmptyView(Context context, AttributeSet attributeSet, int defStyle);

    public abstract View createErrorView(Context context, AttributeSet attributeSet, int defStyle);

    /**
     * Shows the views of the new status; the old one is passed along.
     */
    public abstract void updateStatus(int oldStatus, int status);

    /**
     * The first view added from outside is the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == null) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    public void setState(int status) {
        int old = currentStatus;
        currentStatus = status;
        updateStatus(old, status);
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void retry() {
        if (statusListener != null) {
            setState(1);
            statusListener.onRetry();
        }
    }
}
