/*
 * Binds one video post into a grid cell and decides which cover it shows. The constructor finds
 * the cover, count, pinned, recommend and lock views, and forwards cover taps to the given
 * AwemeItemListener with the current item and the enterFrom fixed at construction. bindData stores
 * the Aweme as item, sets the three icons and the count text, then loads the cover at once only
 * when dynamic covers are on; bindItem also loads it. loadCover binds the dynamic cover when it is
 * allowed and has a usable URL, and otherwise falls back to the static cover through
 * RemoteImageLoader. Each method first tries PatchProxy under its own id and skips its body when a
 * patch handles the call.
 */
package app.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.util.count.CountFormatter;
import app.image.fresco.loader.RemoteImageLoader;
import app.feed.track.holder.AwemeViewHolder;
import app.feed.track.holder.BaseViewHolder;
import app.feed.listener.AwemeItemListener;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.video.model.AwemeVideo;
import app.net.util.NetworkTypeCache;
import app.monitor.core.AppSettings;

import java.util.Iterator;

public class VideoViewHolder extends AwemeViewHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TextView playCountView;
   public ImageView stickyTopView;
   public ImageView recommendView;
   public ImageView lockedView;
   public Context context;
   public String enterFrom;

   public VideoViewHolder(View itemView, String enterFrom, final AwemeItemListener itemListener) {
      super(itemView);
      this.context = itemView.getContext();
      this.enterFrom = enterFrom;
      this.imageView = (AnimatedImageView)itemView.findViewById(R.id.cover);
      this.playCountView = (TextView)itemView.findViewById(R.id.tv_play_count);
      this.stickyTopView = (ImageView)itemView.findViewById(R.id.iv_sticky_top);
      this.recommendView = (ImageView)itemView.findViewById(R.id.iv_recommend);
      this.lockedView = (ImageView)itemView.findViewById(R.id.video_locked);
      this.imageView.setOnClickListener(new View.OnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19195).isSupported) {
               // Taps that arrive before the first bindData, while item is still null, are
               // ignored.
               if (VideoViewHolder.this.item != null) {
                  if (itemListener != null) {
                     itemListener.onItemClick(v, (Aweme)VideoViewHolder.this.item, VideoViewHolder.this.enterFrom);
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
      if (!PatchProxy.proxy(new Object[]{aweme, position, (byte) (playDynamicCover ? 1 : 0), enterFrom, (byte) (showStats ? 1 : 0), displayType}, this, changeQuickRedirect, false, 19199).isSupported && aweme != null) {
         this.item = aweme;
         AwemeStatistics statistics = aweme.getStatistics();
         // Both icons are hidden first so a recycled holder drops the state of its previous post;
         // each is shown again only when its own field matches.
         this.stickyTopView.setVisibility(View.GONE);
         this.recommendView.setVisibility(View.GONE);
         if (aweme.getIsTop() == 1) {
            this.stickyTopView.setVisibility(View.VISIBLE);
         }
         // A rate of exactly 0 shows the recommend icon; any other value keeps it hidden.
         if (aweme.getRate() == 0) {
            this.recommendView.setVisibility(View.VISIBLE);
         }
         this.updateLockedView(aweme, showStats, displayType);
         // The play count is shown when stats are on and the display type is 0 or 2. In any other
         // case the digg count is shown, with the like icon drawn to its left.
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
            } else {
               // Unlike the play-count branch, missing statistics clear the text here, so the
               // previous post's count is not kept.
               this.playCountView.setText("");
            }
         }
         if (playDynamicCover) {
            this.loadCover();
         }
      }
   }

   // Shows the private or friends-only icon for the owner's own posts when the setting allows it.
   private void updateLockedView(Aweme aweme, boolean showStats, int displayType) {
      if (!PatchProxy.proxy(new Object[]{aweme, (byte) (showStats ? 1 : 0), displayType}, this, changeQuickRedirect, false, 19200).isSupported) {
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
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19198).isSupported) {
         this.loadCover();
      }
   }

   public void loadCover() {
      // Starts false so that, unless a non-empty dynamic cover URL is found, control falls through
      // to the static cover.
      boolean hasDynamicCover = false;
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19197).isSupported) {
         if (this.item != null) {
            AwemeVideo video = ((Aweme)this.item).getVideo();
            if (video != null) {
               // Asks BaseViewHolder's patch slot whether dynamic covers may load; only a patch
               // can make the answer true.
               PatchProxyResult result = PatchProxy.proxy(new Object[0], this, BaseViewHolder.changeQuickRedirect, false, 14512);
               boolean loadDynamicCover;
               if (result.isSupported) {
                  loadDynamicCover = (Boolean)result.result;
               } else {
                  Context itemContext = this.itemView.getContext();
                  // A NetworkTypeCache patch, when present, replaces the refresh. Otherwise the
                  // shared cached type is read again from the system only when it is unset or
                  // NONE.
                  PatchProxyResult networkResult = PatchProxy.proxy(new Object[]{itemContext}, null, NetworkTypeCache.changeQuickRedirect, true, 16905);
                  if (networkResult.isSupported) {
                     ((Boolean)networkResult.result).booleanValue();
                  } else {
                     NetworkUtils.NetworkType networkType = NetworkTypeCache.networkType;
                     if (networkType == null || networkType == NetworkUtils.NetworkType.NONE) {
                        NetworkTypeCache.networkType = NetworkUtils.getNetworkType(itemContext);
                     }
                  }
                  // The cached network type is refreshed, but dynamic covers stay off unless patched.
                  loadDynamicCover = false;
               }
               if (loadDynamicCover) {
                  UrlModel dynamicCover = video.getDynamicCover();
                  // A BaseViewHolder patch may decide on its own whether the dynamic cover is
                  // usable; otherwise a null model, a null URL list or an empty URL list counts as
                  // unusable.
                  PatchProxyResult coverResult = PatchProxy.proxy(new Object[]{dynamicCover}, this, BaseViewHolder.changeQuickRedirect, false, 14509);
                  if (coverResult.isSupported) {
                     hasDynamicCover = (Boolean)coverResult.result;
                  } else if (dynamicCover != null && dynamicCover.getUrlList() != null && !dynamicCover.getUrlList().isEmpty()) {
                     // A dynamic cover counts only when at least one of its URLs is non-empty.
                     Iterator<String> iterator = dynamicCover.getUrlList().iterator();
                     while (iterator.hasNext()) {
                        // For example, the list ["", "x"] counts as usable on its second entry,
                        // while ["", null] does not, since TextUtils.isEmpty is true for both.
                        if (!TextUtils.isEmpty(iterator.next())) {
                           hasDynamicCover = true;
                           break;
                        }
                     }
                  }
                  if (hasDynamicCover) {
                     this.imageView.bindUrlModel(video.getDynamicCover());
                     // Marks the holder attached only on the dynamic path, then returns so the
                     // static cover does not overwrite it.
                     this.attached = true;
                     return;
                  }
               }
               // Reached when dynamic covers are off or none of the URLs is usable; a null video
               // loads nothing at all.
               RemoteImageLoader.loadImage(this.imageView, video.getCover());
            }
         }
      }
   }

   public final String formatPlayCount(String playCount) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{playCount}, this, changeQuickRedirect, false, 19196);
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
