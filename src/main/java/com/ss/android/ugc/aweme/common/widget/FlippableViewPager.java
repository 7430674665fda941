/*
 * ViewPager that can block dragging next to one chosen page, while setCurrentItem called from code
 * still reaches that page. Changing the offscreen page limit is refused.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.lazyfragment.PreloadViewPager;

public class FlippableViewPager extends PreloadViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always throws unless a patch handles the call, so the limit cannot be changed through this
     * class.
     */
    @Override
    public void setOffscreenPageLimit(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14616).isSupported) {
            return;
        }
        throw new UnsupportedOperationException();
    }

    public FlippableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setCurrentItem(int i, boolean smoothScroll) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14615).isSupported) {
            super.setCurrentItem(i, smoothScroll);
        }
    }

    /** Page that a drag may not bring in; -1 lets a drag reach every page. */
    public int disabledPageByDrag = -1;

    public void setDisabledPageByDrag(int page) {
        disabledPageByDrag = page;
    }

    // A drag is refused while the disabled page is next to the current one.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !nextToDisabledPage() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !nextToDisabledPage() && super.onTouchEvent(event);
    }

    /**
     * True when the disabled page is adjacent to the current one. For example, on page 2 with page
     * 3 disabled, drags toward page 1 are refused too, because the whole touch stream is withheld
     * from the pager. A disabled page two or more away, or a value of -1, allows drags.
     */
    private boolean nextToDisabledPage() {
        return disabledPageByDrag >= 0 && Math.abs(disabledPageByDrag - getCurrentItem()) == 1;
    }
}
