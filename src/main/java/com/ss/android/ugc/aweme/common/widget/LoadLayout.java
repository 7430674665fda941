/*
 * Row of a spinning image and a text label, bound from its inflated children; the spin runs only
 * while the layout is visible.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class LoadLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView loadingProgress;
    public TextView loadingText;
    public Animation rotateAnimation;

    @Override
    public void onFinishInflate() {
        // The two children and the rotation are looked up only here. Every other method therefore
        // relies on the layout having been inflated from XML with loading_progress and
        // loading_text ids, and until then these fields are null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14619).isSupported) {
            super.onFinishInflate();
            this.loadingProgress = (ImageView) findViewById(R.id.loading_progress);
            this.loadingText = (TextView) findViewById(R.id.loading_text);
            this.rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate);
        }
    }

    /**
     * Takes a string resource id.
     */
    public void setLoadingText(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14617).isSupported) {
            this.loadingText.setText(i);
        }
    }

    public void setLoadingText(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 14620).isSupported) {
            this.loadingText.setText(str);
        }
    }

    /**
     * Makes the image i by i pixels, centered vertically by gravity 16; the new params replace any
     * margins set in XML.
     */
    public void setLoadingViewSize(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14621).isSupported) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
            layoutParams.gravity = 16;
            this.loadingProgress.setLayoutParams(layoutParams);
        }
    }

    /**
     * Visibility 0 (VISIBLE) starts the rotation, while INVISIBLE or GONE clears it so a hidden
     * spinner does not keep animating.
     */
    @Override
    public void setVisibility(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14622).isSupported) {
            super.setVisibility(i);
            if (i == 0) {
                this.loadingProgress.startAnimation(this.rotateAnimation);
            } else {
                this.loadingProgress.clearAnimation();
            }
        }
    }

    public LoadLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
