/*
 * Binds one image post into a grid cell. The constructor finds the cover, count, pinned and lock
 * views, and forwards cover taps to the given AwemeItemListener with the current item and the
 * enterFrom fixed at construction. bindData stores the Aweme as item, sets the pinned and lock
 * icons and the count text, and loads the thumbnail at once only when dynamic covers are on;
 * bindItem also loads it. loadImage and the click handler both read item, so neither does anything
 * before the first bindData. Each method first tries PatchProxy under its own id and skips its
 * body when a patch handles the call.
 */
package app.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.ImageInfo;

import app.util.count.CountFormatter;
import app.image.fresco.loader.RemoteImageLoader;
import app.feed.track.holder.AwemeViewHolder;
import app.feed.listener.AwemeItemListener;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.monitor.core.AppSettings;

import java.util.List;

public class ImageViewHolder extends AwemeViewHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TextView playCountView;
   public ImageView stickyTopView;
   public ImageView lockedView;
   public Context context;
   public String enterFrom;

   public ImageViewHolder(View itemView, String enterFrom, final AwemeItemListener itemListener) {
      super(itemView);
      this.context = itemView.getContext();
      this.enterFrom = enterFrom;
      this.imageView = (AnimatedImageView)itemView.findViewById(R.id.cover);
      this.playCountView = (TextView)itemView.findViewById(R.id.tv_play_count);
      this.stickyTopView = (ImageView)itemView.findViewById(R.id.iv_sticky_top);
      this.lockedView = (ImageView)itemView.findViewById(R.id.video_locked);
      this.imageView.setOnClickListener(new View.OnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19205).isSupported) {
               // Taps that arrive before the first bindData, while item is still null, are
               // ignored.
               if (ImageViewHolder.this.item != null) {
                  if (itemListener != null) {
                     itemListener.onItemClick(v, (Aweme)ImageViewHolder.this.item, ImageViewHolder.this.enterFrom);
                  }

               }
            }
         }
      });
      this.imageView.setAnimationListener(this.pageListener);
   }

   public void bindData(Aweme aweme, int position, boolean playDynamicCover, String enterFrom, boolean showStats, int displayType) {
      // Booleans are packed as bytes 1 or 0 for the proxy call; a null aweme leaves the holder
      // unchanged.
      if (!PatchProxy.proxy(new Object[]{aweme, position, (byte) (playDynamicCover ? 1 : 0), enterFrom, (byte) (showStats ? 1 : 0), displayType}, this, changeQuickRedirect, false, 19209).isSupported && aweme != null) {
         this.item = aweme;
         AwemeStatistics statistics = aweme.getStatistics();
         // The pinned icon is hidden first so a recycled holder does not keep it from its previous
         // post; it is shown again only when getIsTop is 1.
         this.stickyTopView.setVisibility(View.GONE);
         if (aweme.getIsTop() == 1) {
            this.stickyTopView.setVisibility(View.VISIBLE);
         }
         this.updateLockedView(aweme, showStats, displayType);
         // The play count is shown when stats are on and the display type is 0 or 2. In any other
         // case the digg count is shown, with the like icon drawn to its left. With null
         // statistics, the text is left as it was.
         if (showStats && (displayType == 0 || displayType == 2)) {
            this.playCountView.setVisibility(View.VISIBLE);
            if (statistics != null) {
               this.playCountView.setText(this.formatPlayCount(CountFormatter.formatCount(aweme.getStatistics().getPlayCount())));
            }
         } else {
            this.playCountView.setVisibility(View.VISIBLE);
            Drawable likeIcon = ContextCompat.getDrawable(this.context, R.drawable.icon_home_likenum);
            this.playCountView.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);
            if (statistics != null) {
               this.playCountView.setText(this.formatPlayCount(CountFormatter.formatCount(aweme.getStatistics().getDiggCount())));
            }
         }
         if (playDynamicCover) {
            this.loadImage();
         }
      }
   }

   // Shows the private or friends-only icon for the owner's own posts when the setting allows it.
   private void updateLockedView(Aweme aweme, boolean showStats, int displayType) {
      if (!PatchProxy.proxy(new Object[]{aweme, (byte) (showStats ? 1 : 0), displayType}, this, changeQuickRedirect, false, 19210).isSupported) {
         boolean showPrivacyIcon = (Boolean) AppSettings.getInstance().getPrivateAwemeAvailable().get();
         // Private status 1 and 2 each pick their own icon; any other non-zero value shows the
         // view with whatever image it held before.
         if (displayType == 0 && showPrivacyIcon && showStats && aweme.getStatus().getPrivateStatus() != 0) {
            this.lockedView.setVisibility(View.VISIBLE);
            if (aweme.getStatus().getPrivateStatus() == 1) {
               this.lockedView.setImageResource(R.drawable.group_8_copy_2);
            } else if (aweme.getStatus().getPrivateStatus() == 2) {
               this.lockedView.setImageResource(R.drawable.icon_home_justfriend_30);
            }
         } else {
            this.lockedView.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void bindItem() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19208).isSupported) {
         this.loadImage();
      }
   }

   public void loadImage() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19207).isSupported) {
         if (this.item != null) {
            List<ImageInfo> imageInfos = ((Aweme)this.item).getImageInfos();
            // Only the first ImageInfo is used. Its label thumb is requested at the cover's
            // current size, which is 0 by 0 before the view is laid out.
            if (imageInfos != null && !imageInfos.isEmpty()) {
               ImageInfo info = imageInfos.get(0);
               if (info != null) {
                  RemoteImageLoader.loadImageResized(this.imageView, info.getLabelThumb(), this.imageView.getWidth(), this.imageView.getHeight());
               }

            }
         }
      }
   }

   public final String formatPlayCount(String playCount) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{playCount}, this, changeQuickRedirect, false, 19206);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         // Pads the formatted count with the hair_space string on both sides, so "15" becomes hair
         // space, "15", hair space.
         String hairSpace = this.context.getString(R.string.hair_space);
         return hairSpace + playCount + hairSpace;
      }
   }
}
