package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.net.i_2;
import d.h.u.a.h_2;
import d.i.f.f.a;
import d.i.f.f.d_2;

/**
 * Avatar with a 1dp border in the avatar border color, applied only when rounding parameters
 * exist.
 */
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
        if (((a) getHierarchy()).c != null) {
            ((a) getHierarchy()).c.b(i_2.a(getContext(), 1.0F));
            ((a) getHierarchy()).c.f = getResources().getColor(R.color.avatar_border_color);
            d_2 roundingParams = ((a) getHierarchy()).c;
            float padding = i_2.a(getContext(), 1.0F);
            // Padding must be non-negative; a dp conversion of 1.0 always passes.
            h_2.m(padding >= 0.0F ? true : valid, "the padding cannot be < 0");
            roundingParams.g = padding;
        }
    }

    public void setBorderColor(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11699).isSupported) {
            return;
        }
        if (((a) getHierarchy()).c != null) {
            ((a) getHierarchy()).c.f = f.h.b.a.c(getContext(), i);
        }
    }

    public void setBorderWidth(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11700).isSupported) {
            return;
        }
        if (((a) getHierarchy()).c != null) {
            ((a) getHierarchy()).c.b(i_2.a(getContext(), i));
        }
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
