/*
 * Draws text as a transparent cut-out in a filled, optionally rounded box. The constructor copies
 * a BadgeStyle and init builds the paints from it; onMeasure sizes the view from the text and
 * padding; onSizeChanged allocates an offscreen bitmap and canvas of the new size; onDraw paints
 * into that bitmap through drawContent and copies it onto the view. Because the text paint erases
 * pixels, drawing happens in the private bitmap, where only the badge's own background is removed.
 * Nothing is drawn until setText supplies non-empty text.
 */
package app.view.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BadgeView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used in pixels, both as the paint's text size and as the content height in onMeasure; the
     * constructor overwrites this default from the style.
     */
    public int textSize = 15;
    public int color = 0x99FFFFFF;
    /**
     * Last measured size; drawContent draws to these values, not to the bitmap's own size.
     */
    public int width, height;


    /**
     * 圆角半径
     */
    public int radius = 0;

    /**
     * 为 false 的角会被补成直角
     */
    public boolean
            topLeftSquare = false,
            topRightSquare = false,
            bottomLeftSquare = false,
            bottomRightSquare = false;


    /**
     * Stays null until setText gives a value.
     */
    public String text = null;

    public Paint textPaint;
    /**
     * Offscreen canvas over bitmap, separate from the canvas onDraw receives; both are replaced
     * together in onSizeChanged.
     */
    public Canvas canvas;

    public Paint bgPaint;
    public Paint cornerPaint;

    public Bitmap bitmap;

    /**
     * The style is read only here, so later changes to it have no effect and it must not be null.
     */
    public BadgeView(Context context, BadgeStyle style) {
        super(context);

        textSize = style.textSize;
        color = style.color;
        radius = style.radius;

        topLeftSquare = style.topLeftSquare;
        topRightSquare = style.topRightSquare;
        bottomLeftSquare = style.bottomLeftSquare;
        bottomRightSquare = style.bottomRightSquare;

        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11711).isSupported) {
            return;
        }
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        // DST_OUT removes destination pixels where glyphs land, so the letters come out
        // transparent in the bitmap.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        bgPaint = new Paint();
        bgPaint.setColor(color);
        bgPaint.setAntiAlias(true);

        cornerPaint = new Paint();
        cornerPaint.setColor(color);
        // SRC replaces pixels instead of blending, so each square corner patch writes the plain
        // color over the rounded corner's anti-aliased edge.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default: default 80 under AT_MOST 60 gives 60.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{Integer.valueOf(defaultSize), Integer.valueOf(measureSpec)}, this, changeQuickRedirect, false, 11712);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 11713).isSupported) {
            return;
        }
        int textWidth = (int) textPaint.measureText(text);
        width = textWidth + getPaddingLeft() + getPaddingRight();

        // Height is the text size itself plus vertical padding, not a value from font metrics.
        height = textSize + getPaddingTop() + getPaddingBottom();


        // The results stay in width and height because drawContent lays out with them.
        width = measureDimension(width, widthMeasureSpec);
        height = measureDimension(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 11714).isSupported) {
            return;
        }
        // The bitmap is recreated on every size change. It is skipped when the width or height is
        // zero, because createBitmap throws on that.
        if (w <= 0 || h <= 0) {
            // Both are cleared so onDraw's bitmap check skips drawing and drawContent never writes
            // through a stale canvas.
            bitmap = null;
            canvas = null;
            return;
        }
        // ARGB_8888 keeps an alpha channel, which the transparent cut-out text needs.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11715).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(text) && bitmap != null) {
            drawContent();
            // drawContent repaints the whole bitmap before it is copied at the view's origin.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    private void drawContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11716).isSupported || TextUtils.isEmpty(text)) {
            return;
        }
        // The bitmap is reused across draws, so without this clear the previous box and text would
        // remain.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (radius > 0) {
            RectF rec = new RectF();
            rec.left = 0;
            rec.top = 0;
            rec.right = width;
            rec.bottom = height;
            // 绘制圆角矩形框
            canvas.drawRoundRect(rec, radius, radius, bgPaint);

            if (!topLeftSquare) {
                // Each corner patch is a radius-by-radius square, exactly covering the rounded
                // part of that corner.
                canvas.drawRect(0, 0, radius, radius, cornerPaint);
            }
            if (!topRightSquare) {
                canvas.drawRect(width - radius, 0, width, radius, cornerPaint);
            }
            if (!bottomLeftSquare) {
                canvas.drawRect(0, height - radius, radius, height, cornerPaint);
            }
            if (!bottomRightSquare) {
                canvas.drawRect(width - radius, height - radius, width, height, cornerPaint);
            }
        } else {
            // With radius 0 the whole bitmap is filled, not only the width-by-height area.
            canvas.drawColor(color);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The cast binds before the shift, so this halves height minus ascent; ascent is negative,
        // so height 40 and ascent -28 give 34, and 31 after the tweak below.
        int centerY = (int) (height - fontMetrics.ascent) >> 1;
        //确定文字的baseline，微调
        centerY -= 3;
        // Text starts at the left padding; the other paddings only affect measuring.
        canvas.drawText(
                text, getPaddingLeft(),
                centerY,
                textPaint);
    }

    public void setText(String text) {
        // Null or unchanged text is ignored, which also avoids needless layout passes.
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11717).isSupported || text == null || text.equals(this.text)) {
            return;
        }
        this.text = text;
        // The width depends on the text, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Plain value holder read once by the BadgeView constructor; unset textSize, color and radius
     * stay 0, and color 0 is fully transparent.
     */
    public static class BadgeStyle {
        public int textSize;
        public int color;
        public int radius;

        public boolean
                topLeftSquare = false,
                topRightSquare = false,
                bottomLeftSquare = false,
                bottomRightSquare = false;
    }
}
