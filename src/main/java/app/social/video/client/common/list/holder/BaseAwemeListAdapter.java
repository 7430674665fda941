package app.social.video.client.common.list.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A list of awemes in a RecyclerView: subclasses give the item count, types, holders and binding
 * ("basic" items). View type 1 is the header: a subclass that makes its own header holder gets
 * it created and bound through createHeaderViewHolder and onBindHeaderViewHolder.
 */
public abstract class BaseAwemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;

    public List<Aweme> awemeList;
    /** Whether a footer row follows the items. */
    public boolean hasFooter;
    /** Set once the subclass has made its own header holder. */
    public boolean ownHeader;

    public int getBasicItemCount() {
        return awemeList == null ? 0 : awemeList.size();
    }

    public List<Aweme> getAwemeList() {
        return awemeList;
    }

    public abstract int getBasicItemViewType(int position);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    /** The header's own holder, or null to make the header like any other item. */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            RecyclerView.ViewHolder header = createHeaderViewHolder(parent);
            if (header != null) {
                ownHeader = true;
                return header;
            }
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (ownHeader && holder.getItemViewType() == TYPE_HEADER) {
            onBindHeaderViewHolder(holder);
        } else {
            onBindBasicViewHolder(holder, position);
        }
    }
}
