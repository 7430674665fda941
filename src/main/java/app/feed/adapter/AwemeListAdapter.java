/*
 * Feeds a RecyclerView grid of Aweme posts from awemeList, with an optional header row at position
 * 0 when hasHeader is set. Positions are shifted down by one past the header, and a view type is
 * chosen per item. onCreateBasicViewHolder builds the holder for that type, and
 * onBindBasicViewHolder later casts it and fills it using the adapter's display settings. Every
 * method except getAwemeList first offers its call to PatchProxy under its own id; when the
 * returned result isSupported, that result, or simply skipping the body, replaces the code below.
 * The enterFrom and click listener reach holders through their constructors; showStats,
 * displayType and playDynamicCover reach them through bindData.
 */
package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.social.video.client.common.list.holder.BaseAwemeListAdapter;
import app.analytics.event2.scroll.FeedScrollListener;
import app.feed.listener.AwemeItemListener;
import app.launch.AwemeStatusUtils;

import java.util.List;

public class AwemeListAdapter extends BaseAwemeListAdapter {
   /**
    * Static patch slot handed to every PatchProxy.proxy call in this class; when the proxy result
    * is not supported, each method runs its own body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   public String enterFrom;
   public AwemeItemListener clickListener;
   public FeedScrollListener itemListener;
   /**
    * When true, position 0 is the header and every item sits one position later; count, view type,
    * lookup and binding all read it.
    */
   public boolean hasHeader = false;
   public boolean showStats;
   public int displayType;
   /**
    * Passed to each holder's bindData, where true loads the cover at bind time; it also gates the
    * attach callback to itemListener.
    */
   public boolean playDynamicCover = false;

   public AwemeListAdapter(String enterFrom, boolean showStats, int displayType, AwemeItemListener clickListener, FeedScrollListener itemListener) {
      this.enterFrom = enterFrom;
      this.clickListener = clickListener;
      this.showStats = showStats;
      this.displayType = displayType;
      this.itemListener = itemListener;
   }

   @Override
   public int getBasicItemCount() {
      // With a header the count is one more than the base count, so 10 posts give 11 positions.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19189);
      return result.isSupported ? (Integer)result.result : (this.hasHeader ? super.getBasicItemCount() + 1 : super.getBasicItemCount());
   }

   @Override
   public List<Aweme> getAwemeList() {
      return this.awemeList;
   }

   @Override
   public int getBasicItemViewType(int position) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19193);
      if (result.isSupported) {
         return (Integer)result.result;
      } else if (this.hasHeader && position == 0) {
         return 1;
      } else {
         Aweme aweme = this.getAwemeAtPosition(position);
         return AwemeStatusUtils.isVideo(aweme) ? 2 : 0;
      }
   }

   // Returns null when the position (after the header) is outside the list.
   private Aweme getAwemeAtPosition(int position) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19190);
      if (result.isSupported) {
         return (Aweme)result.result;
      }
      // Undoes the header shift: with a header, position 0 becomes -1 and returns null, though
      // getBasicItemViewType answers 1 for that position before calling here.
      if (this.hasHeader) {
         position--;
      }
      List<Aweme> list = this.awemeList;
      return list == null || position < 0 || position >= list.size() ? null : this.awemeList.get(position);
   }

   @Override
   public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 19188).isSupported) {
         int viewType = this.getItemViewType(position);
         // The header row is left unbound here.
         if (viewType == 1) {
            return;
         }
         // Converts the adapter position to a list index. The header takes one off; the footer
         // comes after the items. For example, position 3 with a header reads index 2.
         int index = position;
         if (this.hasHeader) {
            index = position - 1;
         }

         // The cast must match the holder onCreateBasicViewHolder built for the same type. Unlike
         // getAwemeAtPosition, this reads awemeList without a range check, so index must lie
         // inside the list.
         if (viewType == 2) {
            ((ImageViewHolder)holder).bindData(this.awemeList.get(index), position, this.playDynamicCover, this.enterFrom, this.showStats, this.displayType);
         } else {
            ((VideoViewHolder)holder).bindData(this.awemeList.get(index), position, this.playDynamicCover, this.enterFrom, this.showStats, this.displayType);
         }

      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 19191);
      // Any type other than 2 inflates item_aweme into a VideoViewHolder; type 2 inflates
      // item_image into an ImageViewHolder. Both holders receive enterFrom and the click listener
      // when they are created.
      return result.isSupported ? (RecyclerView.ViewHolder)result.result : (viewType != 2 ? new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aweme, parent, false), this.enterFrom, this.clickListener) : new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false), this.enterFrom, this.clickListener));
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      if (!PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 19194).isSupported) {
         super.onViewAttachedToWindow(holder);
         // Only type 0 rows, which hold VideoViewHolder instances, are reported, and only while
         // dynamic covers are on and a listener exists.
         if (this.playDynamicCover && holder.getItemViewType() == 0 && this.itemListener != null) {
            this.itemListener.onHolderAttached(holder);
         }

      }
   }
}
