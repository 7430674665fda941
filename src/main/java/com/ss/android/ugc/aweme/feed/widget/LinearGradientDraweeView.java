/*
 * An AnimatedImageView that paints a vertical color gradient band across the bottom of the image
 * after the image itself draws. Both colors and the band height come from XML attributes, and a
 * height of 0 turns the band off.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

public class LinearGradientDraweeView extends AnimatedImageView {
    public Paint gradientPaint;
    public LinearGradient gradient;
    public int startColor;
    public int endColor;
    public int gradientHeight = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearGradientDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.gradientPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientDraweeView);
        // A missing color attribute defaults to 0, which is fully transparent.
        this.startColor = typedArray.getColor(R.styleable.LinearGradientDraweeView_start_color, 0);
        this.endColor = typedArray.getColor(R.styleable.LinearGradientDraweeView_end_color, 0);
        this.gradientHeight = typedArray.getDimensionPixelSize(R.styleable.LinearGradientDraweeView_lg_height, 0);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16485).isSupported) {
            super.onDraw(canvas);
            if (this.gradientHeight > 0) {
                int startY = getHeight() - this.gradientHeight;
                // The shader is built once, on the first draw, from the height at that time, and
                // is reused afterward.
                if (this.gradient == null) {
                    this.gradient = new LinearGradient(0.0F, (float)startY, 0.0F, (float)getHeight(), new int[]{this.startColor, this.endColor}, (float[])null, Shader.TileMode.CLAMP);
                    this.gradientPaint.setShader(this.gradient);
                }

                // For a view 300 px tall with gradientHeight 100, startY is 200, and the
                // full-width rect from y 200 to 300 fades from startColor to endColor.
                canvas.drawRect(0.0F, (float)startY, (float)getWidth(), (float)getHeight(), this.gradientPaint);
            }
        }
    }
}
