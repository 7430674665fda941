/*
 * Avatar view that adds a 1dp border and 1dp padding to the rounding parameters left by
 * AvatarImageView. Callers can later change the border colour from a resource id, or change the
 * width. Each change writes the updated RoundingParams back with setRoundingParams, and does
 * nothing when the hierarchy has no rounding parameters.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import androidx.core.content.ContextCompat;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.generic.RoundingParams;

import app.net.ToastUtils;

public class AvatarWithBorderView extends AvatarImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init() {
        boolean valid = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11698).isSupported) {
            return;
        }
        super.init();
        // 1dp border and padding around the avatar
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        // Without rounding parameters there is no border to configure, so init stops after the
        // avatar setup.
        if (roundingParams != null) {
            roundingParams.setBorderWidth(ToastUtils.dip2Px(getContext(), 1.0F));
            roundingParams.setBorderColor(getResources().getColor(R.color.avatar_border_color));
            float padding = ToastUtils.dip2Px(getContext(), 1.0F);
            Preconditions.checkArgument(padding >= 0.0F ? true : valid, "the padding cannot be < 0");
            roundingParams.setPadding(padding);
            // Setting the params back is what applies the edits to the hierarchy.
            getHierarchy().setRoundingParams(roundingParams);
        }
    }

    /**
     * i is a colour resource id resolved with ContextCompat.getColor, not a colour value.
     */
    public void setBorderColor(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11699).isSupported) {
            return;
        }
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        if (roundingParams != null) {
            getHierarchy().setRoundingParams(roundingParams.setBorderColor(ContextCompat.getColor(getContext(), i)));
        }
    }

    /**
     * i goes through dip2Px, the same conversion that init applies to its 1.0F default.
     */
    public void setBorderWidth(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11700).isSupported) {
            return;
        }
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        if (roundingParams != null) {
            getHierarchy().setRoundingParams(roundingParams.setBorderWidth(ToastUtils.dip2Px(getContext(), i)));
        }
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
