/*
 * Adapter that feeds a ViewPager2 with Aweme items held in awemeList, choosing an image or video
 * holder for each item's type. setData replaces the whole list and notifies the pager, while
 * removeItemAt and updateFollowStatus change it in place. On bind, each BaseFeedViewHolder gets
 * its item, its position and the pager, plus a visibility flag taken from the fragment. Item ids
 * come from each aid's hash. Most methods first offer the call to a loaded PatchProxy redirect,
 * which supplies the result instead of the body when supported.
 */
package app.feed.holder2;

import android.content.Context;
import android.text.TextUtils;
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
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.carplay.config.CarPlayFeedItem;
import app.feed.event.PayloadHolder;
import app.feed.event.ValueCallback2;
import app.flavor.ServiceLocator;
import app.patch3.PatchFlagsPrimary;
import common.util.AdUtils;
import app.crash.CrashReporter;
import lib.text.util.builder.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

 public class FeedAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to inflate image item layouts; other layouts come from the CarPlayFeedItem
     * service.
     */
    public final LayoutInflater inflater;
    /**
     * Upper bound on view types: any aweme type outside 0 to viewTypeCount-1 is mapped to 0.
     */
    public final int viewTypeCount;
    public ValueCallback2<PayloadHolder> presenter;
    public Fragment fragment;
    public ViewPager2 viewPager;
    /**
     * Not set by the constructor; video holders receive whatever value it has when they are
     * created.
     */
    public String enterFrom;
    public String pageName;
    public int displayType;
    public int sourceType;
    public boolean isCompact;
    /**
     * Defaults to 2; only mode 0 makes setData call onAttached on the holder at position 0.
     */
    public int mode = 2;
    public final View.OnTouchListener touchListener;
    /**
     * Backs getItemCount and all position lookups; setData replaces its contents without replacing
     * the list object.
     */
    public final List<Aweme> awemeList = new ArrayList<>(); // 所有的视频数组
    public boolean hasHeader;
    /**
     * Passed to video holders; the default of true is always overwritten by the constructor
     * argument.
     */
    public boolean isAutoPlay = true;
    /**
     * Set from the constructor's from argument and handed to video holders.
     */
    public String eventFrom;
    public String tabName;
    /**
     * What the panel is doing to the list: 0 refreshing it, 1 removing an item, 2 done.
     */
    public int listState;

    public FeedAdapter( Context context,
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
        this.inflater = inflater;
        this.viewTypeCount = viewTypeCount;
        this.presenter = presenter;
        this.viewPager = viewPager;
        this.pageName = pageName;
        this.fragment = fragment;
        this.touchListener = touchListener;
        this.displayType = displayType;
        this.sourceType = sourceType;
        this.isCompact = isCompact;
        this.isAutoPlay = isAutoPlay;
        this.eventFrom = from;
    }

    /**
     * Returns null for an index outside 0 to getItemCount()-1 instead of throwing; for example,
     * index 5 on a five-item list gives null.
     */
    public Aweme getAwemeAt(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15477);
        if (result.isSupported) {
            return (Aweme) result.result;
        }
        return index >= 0 && index < getItemCount() ? this.awemeList.get(index) : null;
    }

    /**
     * Type 2 gets a FeedImageViewHolder and any other type gets a VideoViewHolder; the view is
     * inflated first through inflateItemView for both.
     */
    public BaseFeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15471);
        if (result.isSupported) {
            return (BaseFeedViewHolder) result.result;
        }
        Logger.d("m", "onCreateViewHolder");
        View itemView = this.inflateItemView(parent, viewType);
        if (viewType == 2) {
            return new FeedImageViewHolder(this.displayType, itemView, this.presenter, this.pageName, this.touchListener, this.fragment, this.sourceType, this.viewPager);
        } else {
            return new VideoViewHolder(displayType, itemView, presenter, pageName, touchListener, fragment, sourceType, isAutoPlay, isCompact, viewPager, eventFrom, enterFrom);
        }
    }

     /**
      * Image items (type 2) are inflated from carplay_item_feed_image without attaching them to
      * parent. Other types get a view from the CarPlayFeedItem service built with the fragment's
      * context, so fragment must be non-null here.
      */
     public View inflateItemView(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15468);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            if (viewType == 2) {
                return this.inflater.inflate(R.layout.carplay_item_feed_image, parent, false);
            } else {
                CarPlayFeedItem item = (CarPlayFeedItem) ServiceLocator.getService(CarPlayFeedItem.class);
                return item.obtainView(this.fragment.getContext(), R.layout.common_feed_item);
            }
        }
    }

    /**
     * The items are copied into awemeList, so later changes to the caller's list do not show here.
     * The list is cleared first, so input that AdUtils.isEmpty reports as empty leaves the adapter
     * empty.
     */
    public void setData(List<Aweme> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15465).isSupported) {
            // Logs the old and new sizes before the clear; a null list logs its size as null.
            StringBuilder builder = ErrorLogger.newBuilder("setData -> old: ").append(this.awemeList.size()).append(" new: ");
            Logger.d("m", builder.append(list != null ? Integer.valueOf(list.size()) : null).toString());
            this.awemeList.clear();
            if (!AdUtils.isEmpty(list)) {
                List<Aweme> awemeList = this.awemeList;
                awemeList.addAll(list);
            }
            // In mode 0, and unless a redirect takes this step, the holder still showing position
            // 0 gets onAttached before the notify. It is found through the pager's inner
            // RecyclerView.
            if (this.mode == 0 && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15466).isSupported) {
                BaseFeedViewHolder viewHolderForAdapterPosition = null;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(0)}, this, changeQuickRedirect, false, 15470);
                if (result.isSupported) {
                    viewHolderForAdapterPosition = (BaseFeedViewHolder) result.result;
                } else {
                    // ViewPager2 hosts its pages in an inner RecyclerView
                    RecyclerView recyclerView = (RecyclerView) this.viewPager.getChildAt(0);
                    // With no child at index 0, no holder is notified.
                    if (recyclerView != null) {
                        viewHolderForAdapterPosition = (BaseFeedViewHolder)recyclerView.findViewHolderForAdapterPosition(0);
                    }
                }
                if (viewHolderForAdapterPosition != null) {
                    viewHolderForAdapterPosition.onAttached();
                }
            }

            // notifyDataSetChanged is used because the whole list may differ from what the pages
            // show.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15475);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            List<Aweme> awemeList2 = this.awemeList;
            return awemeList2 != null ? awemeList2.size() : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15463);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // Ids are the hash of the item's aid, so two items with the same aid get the same id.
            // Unlike getAwemeAt, this get throws for an out-of-range position.
            Aweme aweme = this.awemeList.get(position);
            return aweme.getAid().hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15472);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // A position outside the list resolves to a null item and falls back to type 0.
            Aweme aweme = this.getAwemeAt(position);
            return aweme != null ? this.getItemViewType(aweme) : 0;
        }
    }

    private int getItemViewType(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 15474);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // With viewTypeCount 3, type 2 stays 2, while 5 or -1 become 0.
            int viewType = aweme.getAwemeType();
            return viewType >= 0 && viewType < this.viewTypeCount ? viewType : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders having come from createFeedViewHolder.
        BaseFeedViewHolder feedVH = (BaseFeedViewHolder) holder;
        if (!PatchProxy.proxy(new Object[]{feedVH, new Integer(position)}, this, changeQuickRedirect, false, 15473).isSupported) {
            ErrorLogger.debugLog("onBindViewHolder: ", position, "m");
            // The flag is true when there is no fragment or when the fragment's user-visible hint
            // is set.
            boolean isResume = false;
            if (this.fragment == null) {
                isResume = true;
            } else if (this.fragment.getUserVisibleHint()) {
                isResume = true;
            }
            Aweme aweme = this.awemeList.get(position);
            // bindAweme always gets true as isResume; the computed flag goes only to bindPosition.
            feedVH.bindAweme(aweme, true, position);
            feedVH.bindPosition(position, this.viewPager, isResume);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Shares PatchFlagsPrimary's redirect field and id with DetailFeedAdapter's override.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, PatchFlagsPrimary.changeQuickRedirect, false, 17341);
        if (result.isSupported) {
            holder = (RecyclerView.ViewHolder) result.result;
        } else {
            holder = this.createFeedViewHolder(parent, viewType);
            try {
                // A freshly created item view must have no parent for RecyclerView to accept it,
                // so a parent here is logged and reported before the holder is returned.
                if (holder.itemView.getParent() != null) {
                    String message = (new StringBuffer()).append("onCreateViewHolder getParent() != null crash hook,").append(" holder ").append(holder.getClass().getName()).append(" parent ").append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                    Logger.w("findViewHolderCrash", message);
                    CrashReporter.report(message);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                // Errors while checking or reporting are only printed, so creation still returns
                // the holder.
                e.printStackTrace();
            }
        }

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseFeedViewHolder feedVH = (BaseFeedViewHolder) holder;
        if (!PatchProxy.proxy(new Object[]{feedVH}, this, changeQuickRedirect, false, 15476).isSupported) {
            // Recycled holders get onAttached and onRecycled before the framework resets them.
            feedVH.onAttached();
            feedVH.onRecycled();
            super.onViewRecycled(feedVH);
        }
    }

    /**
     * Out-of-range positions are ignored. Otherwise only the removed page is notified, and the
     * pages after it shift down by one.
     */
    public void removeItemAt(int position) {
        if (position >= 0 && position < awemeList.size()) {
            awemeList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Gives every item by the followed or unfollowed user the new follow status.
     */
    public void updateFollowStatus(FollowStatus followStatus) {
        // Matching uses TextUtils.equals on the author's uid, and null items or authors are
        // skipped. No notify call follows, so the adapter does not itself rebind any page.
        for (Aweme aweme : awemeList) {
            if (aweme != null && aweme.getAuthor() != null
                    && TextUtils.equals(aweme.getAuthor().getUid(), followStatus.getUserId())) {
                aweme.getAuthor().setFollowStatus(followStatus.getFollowStatus());
            }
        }
    }
}
