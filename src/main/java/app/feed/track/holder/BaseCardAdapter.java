package app.feed.track.holder;

import androidx.recyclerview.widget.RecyclerView;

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

        default void requestAwemes() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public OnItemClickListener listener;
    public AdapterListener adapterListener;
}
