/*
 * Stand-in for the design system's badge (outside code that can't be had here): a small dot that
 * the menu shows beside a tab until it is opened; a plain view that draws a filled red circle.
 */
package com.bytedance.dux.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DuxBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DuxBadgeView(Context context) {
        this(context, null);
    }

    public DuxBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
