/*
 * LinearLayout that strokes a rounded rectangle over its drawing area after its own content, in
 * selectedColor or unselectedColor depending on the selected state. The constructor clears
 * willNotDraw so that onDraw runs for this ViewGroup. setSelected swaps the paint colour and
 * redraws only when the state actually changes.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BorderLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Anti-aliased stroke paint created in the constructor; its colour follows selected.
     */
    public Paint borderPaint;
    public float borderWidth = 3.0f;
    public float cornerRadius = 6.0f;
    public boolean selected = false;
    /**
     * These are ARGB ints: -256 is 0xFFFFFF00, opaque yellow, and -1 below is 0xFFFFFFFF, opaque
     * white.
     */
    public int selectedColor = -256;
    public int unselectedColor = -1;

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11705).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11703).isSupported) {
            return;
        }
        Rect rect = new Rect();
        getDrawingRect(rect);
        RectF rectF = new RectF();
        // The rectangle is inset by borderWidth on every side; with the default 3.0 and a 100x40
        // view it spans 3 to 97 by 3 to 37, and since the stroke is centred on that edge, the
        // outer 1.5 px stays clear.
        rectF.left = ((float) rect.left) + this.borderWidth;
        rectF.right = ((float) rect.right) - this.borderWidth;
        rectF.top = ((float) rect.top) + this.borderWidth;
        rectF.bottom = ((float) rect.bottom) - this.borderWidth;
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, this.borderPaint);
    }

    public BorderLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11701).isSupported) {
            // ViewGroups skip onDraw by default; clearing this flag lets the border draw.
            setWillNotDraw(false);
            if (this.borderPaint == null) {
                this.borderPaint = new Paint(1);
                this.borderPaint.setColor(this.unselectedColor);
            }
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11702).isSupported) {
            return;
        }
        // Setting the current state again is ignored, so no redundant redraw is posted.
        if (this.selected != selected) {
            this.selected = selected;
            if (selected) {
                this.borderPaint.setColor(this.selectedColor);
            } else {
                this.borderPaint.setColor(this.unselectedColor);
            }
            // Unlike invalidate, postInvalidate can also be called from a thread other than the UI
            // thread.
            postInvalidate();
        }
    }
}
