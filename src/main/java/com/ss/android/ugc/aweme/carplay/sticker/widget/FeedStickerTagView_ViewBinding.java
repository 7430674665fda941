/*
 * Generated binding for FeedStickerTagView: the constructor resolves the sticker name TextView
 * from the inflated layout, and unbind releases it.
 */
package com.ss.android.ugc.aweme.carplay.sticker.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class FeedStickerTagView_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public FeedStickerTagView target;

  public FeedStickerTagView_ViewBinding(FeedStickerTagView target, View source) {
    this.target = target;

    // Throws if tv_sticker_name is absent from the source view or is not a TextView, naming the
    // field in the message.
    target.mTvStickerName =
        Utils.findRequiredViewAsType(source, R.id.tv_sticker_name, "field 'mTvStickerName'",
            TextView.class);
  }

  @Override
  public void unbind() {
    // When the patch proxy reports the call as supported, the binding is left intact.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13640).isSupported) {
      return;
    }
    FeedStickerTagView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind finds null and throws instead of silently succeeding.
    this.target = null;

    // Drops the view reference so the widget no longer holds the inflated TextView.
    target.mTvStickerName = null;
  }
}
