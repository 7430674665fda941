/*
 * Image view that marks its drawables auto-mirrored so they flip in right-to-left layouts. The
 * constructor applies this to the image, background and foreground present after inflation.
 * setBackground and setImageDrawable apply it to each new drawable after the superclass stores it.
 * Every step is skipped when PatchProxy reports the call as supported.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoRTLImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoRTLImageView(Context context, AttributeSet attributeSet) {
        // A default style attribute of 0 means no theme style is applied beyond the XML
        // attributes.
        super(context, attributeSet, 0);
        // Stays null below API 23, so the foreground is then left untouched.
        Drawable drawable = null;
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3316).isSupported) {
            // Let image, background and foreground mirror in right-to-left layouts.
            Drawable drawable2 = getDrawable();
            Drawable background = getBackground();
            // View.getForeground exists only from API 23 (M).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable = getForeground();
            }
            if (drawable2 != null) {
                drawable2.setAutoMirrored(true);
            }
            if (background != null) {
                background.setAutoMirrored(true);
            }
            if (drawable != null) {
                drawable.setAutoMirrored(true);
            }
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3317).isSupported) {
            super.setBackground(drawable);
            // A null background clears it, leaving nothing to mirror.
            if (drawable != null) {
                drawable.setAutoMirrored(true);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3315).isSupported) {
            super.setImageDrawable(drawable);
            if (drawable != null) {
                drawable.setAutoMirrored(true);
            }
        }
    }
}
