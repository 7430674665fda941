/*
 * FeedAdapter variant for a detail screen in which view type 0 gets a DetailVideoViewHolder built
 * from the adapter's inherited fields. Every other type falls back to FeedAdapter's own holders.
 * The constructor passes all its arguments straight to the base class. onCreateViewHolder creates
 * the holder through createFeedViewHolder, then checks whether the new item view already has a
 * parent and logs and reports that case. RecyclerView expects a freshly created item view to be
 * detached.
 */
package app.feed.holder2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.adapter.DetailVideoViewHolder;

import app.feed.event.PayloadHolder;
import app.feed.event.ValueCallback2;
import app.patch3.PatchFlagsPrimary;
import app.crash.CrashReporter;

public class DetailFeedAdapter extends FeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailFeedAdapter(Context context,
                             ViewPager2 viewPager,
                             LayoutInflater inflater,
                             int viewTypeCount,
                             ValueCallback2<PayloadHolder> presenter,
                             String pageName,
                             Fragment fragment,
                             View.OnTouchListener touchListener,
                             int displayType,
                             int sourceType,
                             boolean isAutoPlay,
                             boolean isCompact,
                             String from) {
        super(context, viewPager, inflater, viewTypeCount, presenter, pageName,
                fragment, touchListener, displayType, sourceType, isAutoPlay, isCompact, from);
    }

    @Override
    public BaseFeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        // A loaded redirect for this method replaces the whole body when it reports isSupported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15404);
        if (result.isSupported) {
            return (BaseFeedViewHolder) result.result;
        } else if (viewType == 0) {
            // inflateItemView is inherited, so type 0 gets the same common_feed_item view as in
            // FeedAdapter, only wrapped in a different holder.
            View itemView = this.inflateItemView(parent, viewType);
            // enterFrom is not set by either constructor, so holders get whatever value it holds
            // when they are created.
            DetailVideoViewHolder holder = new DetailVideoViewHolder(this.displayType, itemView, this.presenter, this.pageName, this.touchListener, this.fragment, this.sourceType, isAutoPlay, isCompact, this.viewPager, eventFrom, this.enterFrom);
            return holder;
        } else {
            // Types other than 0, such as 2 for image items, use FeedAdapter's holders.
            return super.createFeedViewHolder(parent, viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // This uses PatchFlagsPrimary's redirect field with the same id as
        // FeedAdapter.onCreateViewHolder, so one redirect covers both.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, PatchFlagsPrimary.changeQuickRedirect, false, 17341);
        if (result.isSupported) {
            holder = (RecyclerView.ViewHolder) result.result;
        } else {
            holder = this.createFeedViewHolder(parent, viewType);
            try {
                // An item view with a parent would be rejected by RecyclerView, so this case is
                // logged and sent to CrashReporter with the holder class, parent class and view
                // type before the holder is returned.
                if (holder.itemView.getParent() != null) {
                    String message = (new StringBuffer()).append("onCreateViewHolder getParent() != null crash hook,").append(" holder ").append(holder.getClass().getName()).append(" parent ").append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                    Logger.w("findViewHolderCrash", message);
                    CrashReporter.report(message);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                // A failure while building or reporting the message is only printed, so creation
                // still returns the holder.
                e.printStackTrace();
            }
        }

        return holder;
    }
}
