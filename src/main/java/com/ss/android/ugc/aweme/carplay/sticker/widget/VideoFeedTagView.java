/*
 * Vertical container that asks the CarPlayVideoTag service for the video feed tag view, adds it,
 * and keeps its FeedTagLayout. It wraps the nested FeedStickerTagView in a StickerTagHolder stored
 * as stickerPresenter. Both fields stay null if the constructor's patch check returns early.
 */
package com.ss.android.ugc.aweme.carplay.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.FeedTagLayout;

import app.sticker.tag.StickerTagHolder;
import app.flavor.ServiceLocator;
import app.carplay.config.CarPlayVideoTag;

public class VideoFeedTagView extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  public FeedTagLayout feedTagLayout;
  public StickerTagHolder stickerPresenter;

  public VideoFeedTagView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Set before the patch check, so the orientation applies even when the rest of the constructor
    // is skipped.
    setOrientation(LinearLayout.VERTICAL);

    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 13642).isSupported) {
      return;
    }

    // The service is looked up by class and cast; the returned view must contain both ids looked
    // up below.
    View view = ((CarPlayVideoTag) ServiceLocator.INSTANCE.getService(CarPlayVideoTag.class)).obtainView(context, R.layout.view_video_feed_tag);

    addView(view);
    feedTagLayout = view.findViewById(R.id.feed_tag_layout);
    // The result is inferred as FeedStickerTagView, so a view of another type under this id fails
    // with a ClassCastException.
    FeedStickerTagView stickerTagView = view.findViewById(R.id.feed_sticker_tag_view);
    stickerPresenter = new StickerTagHolder(stickerTagView);
  }

  public void setAwemeFrom(int awemeFrom) {
    if (PatchProxy.proxy(new Object[] { new Integer(awemeFrom) }, this, changeQuickRedirect, false, 13643).isSupported) {
      return;
    }

    // The condition never holds, so this method has no effect.
    StickerTagHolder stickerPresenter = this.stickerPresenter;
    if (stickerPresenter != null && stickerPresenter == null) {
      throw null;
    }
  }
}
