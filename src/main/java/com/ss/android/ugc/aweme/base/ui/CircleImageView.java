/*
 * Displays an image clipped to a circle. Its init override sets circular rounding and center-crop
 * scaling on the view's drawee hierarchy. It skips that setup when the patch proxy reports that it
 * handles the call.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.drawee.generic.RoundingParams;

import com.facebook.drawee.drawable.ScalingUtils;

public class CircleImageView extends AnimatedImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init() {
        // The body runs only when the proxy result is not supported, so a patch can replace this
        // setup.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11706).isSupported) {
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(true);
            getHierarchy().setRoundingParams(params);
            // Center-crop fills the circle and crops the overflowing side instead of leaving empty
            // bands.
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }
}
