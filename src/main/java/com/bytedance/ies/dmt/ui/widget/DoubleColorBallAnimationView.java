/*
 * A loading indicator that draws two balls passing each other across a square of side size,
 * redrawn about every 17 ms while animating is true. setVisibility starts and stops the loop:
 * startAnimation runs initialize, which resets the clock, picks a size through setProgressBarInfo
 * and creates the paint, and only then sets animating. onDraw reads the geometry fields that
 * setProgressBarInfo derives and stops posting redraws once stopAnimation clears the flag, which
 * also happens on detach.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.ies.dmt.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DoubleColorBallAnimationView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The geometry fields are derived together by setProgressBarInfo and must be recomputed
     * whenever size changes.
     */
    public float centerY;
    public float maxRadius;
    public float minRadius;
    public Paint paint;
    public float travelDistance;
    /**
     * DARKEN keeps the darker of the two colours, channel by channel, where the second ball
     * overlaps the first inside the saved layer.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
    public boolean animating = false;
    public int loadingColor1;
    public int loadingColor2;
    /**
     * A value of -1 means no frame has been drawn since the last start; onDraw then takes the
     * current time as the start.
     */
    public long startTime = -1;
    /**
     * A value of -1 means no size has been chosen yet; initialize then falls back to the default
     * dimension.
     */
    public int size = -1;

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        loadColors(context);
        loadColors(context);
    }

    public final void loadColors(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3437).isSupported) {
            return;
        }
        this.loadingColor1 = ContextCompat.getColor(context, R.color.uikit_loading_color1);
        this.loadingColor2 = ContextCompat.getColor(context, R.color.uikit_loading_color2);
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3438).isSupported) {
            return;
        }
        setLayerType(0, null);
        this.animating = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3442).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Clears the flag so onDraw stops posting redraws once the view leaves the window.
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float ballX1;
        int color1;
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3440).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.animating) {
            // nanoTime is monotonic, so the elapsed milliseconds do not jump when the wall clock
            // changes.
            long currentTime = System.nanoTime() / 1000000;
            if (this.startTime < 0) {
                this.startTime = currentTime;
            }
            // Each 400 ms step eases the balls across; the colours swap on odd steps.
            float animTime = ((float) (currentTime - this.startTime)) / 400.0f;
            int isReverse = ((int) animTime) & 1;
            float animCompleteness = animTime - ((float) ((int) animTime));
            float fraction;
            // This eases in and out over each step: at 0.25 the fraction is 2*0.25*0.25 = 0.125,
            // at 0.5 both branches give 0.5, and at 0.75 it is (1.25*0.75*2)-1 = 0.875.
            if (animCompleteness < 0.5f) {
                fraction = (animCompleteness + animCompleteness) * animCompleteness;
            } else {
                fraction = (((2.0f - animCompleteness) * animCompleteness) * 2.0f) - 1.0f;
            }
            int canvasId = canvas.saveLayer(0.0f, 0.0f, (float) this.size, (float) this.size, this.paint, 31);
            // With size 100, ballX2 moves from 32 to 68 while ballX1 = 100 - ballX2 moves from 68
            // to 32, so the balls swap sides each step.
            float ballX2 = this.minRadius + (this.travelDistance * fraction);
            float ballRadius1;
            // A triangle scale that is 0 at both ends of a step and peaks at 1 midway, when the
            // balls cross.
            if (fraction < 0.5f) {
                ballRadius1 = fraction * 2.0f;
            } else {
                ballRadius1 = 2.0f - (2.0f * fraction);
            }
            // At the midpoint this ball grows to 1.25 * maxRadius while the other shrinks to 0.625
            // * maxRadius.
            float ballRadius2 = this.maxRadius + ((0.25f * ballRadius1) * this.maxRadius);
            if (isReverse == 1) {
                color1 = this.loadingColor2;
            } else {
                color1 = this.loadingColor1;
            }
            this.paint.setColor(color1);
            canvas.drawCircle(ballX2, this.centerY, ballRadius2, this.paint);
            ballX1 = ((float) this.size) - ballX2;
            float ballRadius3 = this.maxRadius - (ballRadius1 * 0.375f * this.maxRadius);
            if (isReverse == 1) {
                color1 = this.loadingColor1;
            } else {
                color1 = this.loadingColor2;
            }
            this.paint.setColor(color1);
            this.paint.setXfermode(this.xfermode);
            canvas.drawCircle(ballX1, this.centerY, ballRadius3, this.paint);
            // The xfermode is cleared so the first ball of the next frame is drawn normally.
            this.paint.setXfermode(null);
            canvas.restoreToCount(canvasId);
            // Each frame schedules the next one, so the loop lasts only as long as animating stays
            // true.
            postInvalidateDelayed(17);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tempSize;
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3436).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width < height) {
            tempSize = width;
        } else {
            tempSize = height;
        }
        // This only shrinks an already chosen size to fit a smaller positive measurement; while
        // size is -1 nothing happens here.
        if (this.size > tempSize && tempSize > 0) {
            setProgressBarInfo(tempSize);
        }
    }

    /**
     * Example with size 100: maxRadius = 50 * 0.32 = 16, minRadius = 0.16 * 100 + 16 = 32, centerY
     * = 50 and travelDistance = 100 - 64 = 36. Values of 0 or less are ignored, so earlier
     * geometry stays.
     */
    public void setProgressBarInfo(int size) {
        if (size > 0) {
            this.size = size;
            this.maxRadius = ((float) (this.size >> 1)) * 0.32f;
            this.minRadius = 0.16f * ((float) this.size) + this.maxRadius;
            this.centerY = ((float) this.size) / 2.0f;
            this.travelDistance = ((float) this.size) - (2.0f * this.minRadius);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3441).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        // A visibility of 0 starts the animation; any other value stops it.
        if (visibility == 0) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3443).isSupported) {
            setLayerType(1, null);
            initialize();
            // The flag is set only after initialize, so onDraw never uses a null paint or an unset
            // size.
            this.animating = true;
            postInvalidate();
        }
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3435).isSupported) {
            return;
        }
        // Resetting the start time makes each restart begin at the first frame of the cycle.
        this.startTime = -1;
        if (this.size <= 0) {
            setProgressBarInfo(getContext().getResources().getDimensionPixelSize(R.dimen.default_loading_side));
        }
        int tempSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
        if (this.size > tempSize && tempSize > 0) {
            setProgressBarInfo(tempSize);
        }
        // The paint is created once and reused across restarts.
        if (this.paint == null) {
            this.paint = createPaint();
        }
    }

    private Paint createPaint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3439);
        if (proxyResult.isSupported) {
            return (Paint) proxyResult.result;
        }
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setDither(true);
        newPaint.setStyle(Paint.Style.FILL);
        return newPaint;
    }
}
