/*
 * An image view that always measures itself as a square, with each side equal to the width the
 * normal measure pass produced, so the height spec has no effect on the final size.
 */
package com.ss.android.ugc.aweme.carplay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SquareImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A supported PatchProxy result skips the whole measure, so the replacement must call
        // setMeasuredDimension itself, as onMeasure requires.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13747).isSupported) {
            return;
        }
        // The normal measure has to run first to fill in getMeasuredWidth; for example, a 300 by
        // 120 pixel result becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width to keep the view square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
