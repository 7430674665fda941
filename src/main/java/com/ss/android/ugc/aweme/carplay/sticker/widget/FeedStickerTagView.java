/*
 * Compound view that shows a sticker name. The constructor inflates the tag layout and binds
 * mTvStickerName through the generated binding before the view is added, and setStickerName then
 * fills that text view.
 */
package com.ss.android.ugc.aweme.carplay.sticker.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class FeedStickerTagView extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(4266) public TextView mTvStickerName;

  public FeedStickerTagView(Context context, AttributeSet attrs) {
    // The super call runs before the patch check, so the frame exists even when the rest of the
    // constructor is skipped.
    super(context, attrs, 0);

    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 13638).isSupported) {
      return;
    }

    // Inflated without attaching, so ButterKnife can bind against the new view before addView puts
    // it in place.
    View view = LayoutInflater.from(context).inflate(R.layout.view_festival_sticker_tag, this, false);
    ButterKnife.bind(this, view);
    addView(view);
  }

  public void setStickerName(String stickerName) {
    if (PatchProxy.proxy(new Object[] { stickerName }, this, changeQuickRedirect, false, 13639).isSupported) {
      return;
    }

    // Null or empty names leave the previous text in place; for example, setStickerName("") after
    // "Hat" still shows "Hat".
    if (TextUtils.isEmpty(stickerName)) {
      return;
    }
    mTvStickerName.setText(stickerName);
  }
}
