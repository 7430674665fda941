/*
 * Adapter base for lists of Aweme items. It updates the follow state of matching authors, finds an
 * item's position by id, and passes attach and detach events to the BaseViewHolder behind items of
 * view type 0.
 */
package app.feed.track.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import app.log.ErrorLogger;
import common.util.AdUtils;

import java.util.List;

public abstract class AwemeListAdapter extends BaseAwemeAdapter<Aweme> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Changes every item whose author uid equals the given user id, not just the first one. Null
     * or empty lists, a null status and an empty user id are all ignored. The list is changed in
     * place and no rebind is triggered here.
     */
    public void updateFollowStatus(FollowStatus followStatus) {
        User author;
        if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 14503).isSupported) {
            return;
        }
        List<Aweme> items = this.mItems;
        if (!(items == null || items.isEmpty() || followStatus == null || TextUtils.isEmpty(followStatus.getUserId()))) {
            for (Aweme aweme : this.mItems) {
                if (!(aweme == null || (author = aweme.getAuthor()) == null || !followStatus.getUserId().equals(author.getUid()))) {
                    author.setFollowStatus(followStatus.getFollowStatus());
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 14507).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // Only view type 0 is cast to BaseViewHolder; holders of other types get just the default
        // handling.
        if (holder.getItemViewType() == 0) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setAttached(true);
            Logger.d(AwemeListAdapter.class.getSimpleName(), ErrorLogger.newBuilder("attach: ").append(baseViewHolder.hashCode()).toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 14505).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 0) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setAttached(false);
            // The animation is stopped on detach, but attach does not restart it; it only sets the
            // attached flag.
            baseViewHolder.stopAnimation();
        }
    }

    /**
     * Returns the position of the first non-null item whose aid matches str, or -1. For example,
     * items [A(aid "1"), null, B(aid "2")] with str "2" give 2. A null or empty list or an empty
     * str also gives -1.
     */
    public int indexOfAweme(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 14504);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (this.mItems == null || this.mItems.isEmpty() || TextUtils.isEmpty(str)) {
            return -1;
        } else {
            int size = this.mItems.size();
            for (int i = 0; i < size; i++) {
                Aweme aweme = this.mItems.get(i);
                if (aweme != null && AdUtils.isEqual(str, aweme.getAid())) {
                    return i;
                }
            }
            return -1;
        }
    }
}
