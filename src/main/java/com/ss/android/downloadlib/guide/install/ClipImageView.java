/*
 * Draws an ImageView clipped to a rounded rectangle, optionally filled with a color behind the
 * image. setRadius and setRoundRadius store the corner radii, and setBackgroundColor stores a fill
 * paint. On each draw, onDraw rebuilds the clip path from the current size, then lets ImageView
 * draw the picture inside it. setClip(false) turns off both clipping and fill.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    /**
     * Eight values, an x and y radius for each corner, in the layout Path.addRoundRect expects.
     */
    public float[] radii;
    public boolean clip = true;
    public Path clipPath;
    public RectF bounds;

    public ClipImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7560).isSupported) {
            this.clipPath = new Path();
            this.bounds = new RectF();
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7561).isSupported) {
            if (this.clip) {
                // Reset and rebuilt on every draw, so the path follows the view's current width
                // and height.
                this.clipPath.reset();
                this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                if (this.radii != null) {
                    this.clipPath.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
                }
                // 3 sets the anti-alias and bitmap-filter flags to smooth the clipped edges.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                canvas.clipPath(this.clipPath);
                if (this.paint != null) {
                    // The fill is drawn before super.onDraw, so the image sits on top of the
                    // color.
                    canvas.drawPath(this.clipPath, this.paint);
                }
            }
            super.onDraw(canvas);
        }
    }

    public void setRadius(float[] fArr) {
        // Any other length is ignored and the previous radii stay. The array is stored by
        // reference, not copied.
        if (fArr != null && fArr.length == 8) {
            this.radii = fArr;
        }
    }

    @Override // android.view.View
    public void setBackgroundColor(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 7562).isSupported) {
            // super is not called, so the view's real background is untouched. The color (1 =
            // anti-alias) only appears inside the clip path during onDraw.
            this.paint = new Paint(1);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(i);
        }
    }

    public void setRoundRadius(int i) {
        // For example, 12 becomes eight 12f values. Zero or negative is ignored.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 7559).isSupported && i > 0) {
            setRadius(new float[]{(float) i, (float) i, (float) i, (float) i, (float) i, (float) i, (float) i, (float) i});
        }
    }

    public void setClip(boolean z) {
        this.clip = z;
    }
}
