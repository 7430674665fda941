/*
 * Circular image view whose init adds a default avatar drawable as the placeholder, scaled with
 * CENTER_CROP, after CircleImageView's own setup. AvatarWithBorderView builds on it to add a
 * border.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import com.facebook.drawee.drawable.ScalingUtils;

public class AvatarImageView extends CircleImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11692).isSupported) {
            return;
        }
        // super.init runs before the hierarchy is touched, so this override does not skip the
        // parent's setup.
        super.init();
        // Default avatar placeholder
        GenericDraweeHierarchy hierarchy = getHierarchy();
        int ic_img_signin_defaultavatar = R.drawable.ic_img_signin_defaultavatar;
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        // The placeholder is scaled using the same scale type, CENTER_CROP.
        hierarchy.setPlaceholderImage(getResources().getDrawable(ic_img_signin_defaultavatar), scaleType);
    }
}
