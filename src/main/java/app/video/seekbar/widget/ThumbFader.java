package app.video.seekbar.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The seek bar's thumb: a white dot that is hidden while the bar is collapsed, and grows to full
 * size when the bar expands (grow) or shrinks away again (shrink).
 */
public final class ThumbFader extends Drawable {
    private static final int SIZE = 36;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 0f;
    private ValueAnimator animator;

    public ThumbFader() {
        paint.setColor(0xFFFFFFFF);
    }

    public void grow(long duration) {
        animateTo(1f, duration);
    }

    public void shrink(long duration) {
        animateTo(0f, duration);
    }

    public float getScale() {
        return scale;
    }

    private void animateTo(float target, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            scale = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f * scale;
        if (radius > 0f) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
