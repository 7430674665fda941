package app.feed.track.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.listener2.LoadMoreCallback;

/**
 * Base of the card lists: holds who hears a card click and who is asked to retry a failed load.
 */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Asked for the list's items: requestAwemes loads the next page, onRetry loads again after the
     * list's load failed.
     */
    public interface AdapterListener {
        default void onRetry() {
            requestAwemes();
        }

        default void onFetchError(Exception error) {
        }

        default void requestAwemes() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public OnItemClickListener listener;
    public AdapterListener adapterListener;

    public static final int FOOTER_HIDDEN = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_ERROR = 2;
    public static final int FOOTER_EMPTY = 3;

    /** Asked for the next page while the list has more. */
    public LoadMoreCallback loadMoreListener;
    public boolean footerEnabled;
    /** What the list's footer shows: one of the FOOTER_ states. */
    public int footerState = FOOTER_HIDDEN;
    /** The text shown once the list has no more items. */
    public int footerTextRes;
    public int footerTextColor;

    public void setFooterText(int resId) {
        footerTextRes = resId;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public void showLoadingFooter() {
        footerState = FOOTER_LOADING;
    }

    public void showErrorFooter() {
        footerState = FOOTER_ERROR;
    }

    public void showEmptyFooter() {
        footerState = FOOTER_EMPTY;
    }

    public void hideFooter() {
        footerState = FOOTER_HIDDEN;
    }
}
