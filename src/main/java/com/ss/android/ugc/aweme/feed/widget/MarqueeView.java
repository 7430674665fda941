/*
 * Draws one line of text that scrolls horizontally in a loop, tiling copies of it across the
 * view's width. setText measures the text, ellipsizes it if needed and requests layout. onMeasure
 * sizes the view to the text and reads the layout direction. onDraw moves the offset by the time
 * since the last frame and, while scrollState is 0, schedules its own next frame until
 * onDetachedFromWindow stops it. Each override runs its body only when the PatchProxy result does
 * not report isSupported.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.ui.widget.text.font.typeface.manager.TypefaceManager;

import androidx.core.view.ViewCompat;

public class MarqueeView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the layout direction in onMeasure; it flips both the scroll direction and the side
     * on which copies are laid out in onDraw.
     */
    public boolean isRtl;
    public float maxWidth;
    /**
     * Horizontal shift of the drawn text in pixels, reset to zero by setText and on detach.
     */
    public float offset;
    /**
     * 0 means scrolling, so onDraw keeps scheduling frames; the constructor starts it at 2, the
     * stopped state.
     */
    public int scrollState;
    /**
     * Scroll rate in pixels per second.
     */
    public int speed;
    public String text;
    public TextPaint textPaint;
    /**
     * Width of the string actually drawn, after any ellipsizing; onDraw draws nothing while it is
     * zero.
     */
    public float textWidth;
    public Paint.FontMetrics fontMetrics;
    public long frameInterval;
    /**
     * Uptime of the previous scrolling frame, or 0 when there is none, in which case the next
     * frame does not move the text.
     */
    public long lastFrameTime;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.fontMetrics = new Paint.FontMetrics();
        this.speed = 25;
        this.frameInterval = 16;
        if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 16514).isSupported) {
            this.textPaint = new TextPaint();
            this.textPaint.setAntiAlias(true);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
            this.speed = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MarqueeView_speed, this.speed);
            int color = obtainStyledAttributes.getColor(R.styleable.MarqueeView_txt_color, 0);
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MarqueeView_txt_size, 28);
            int color2 = obtainStyledAttributes.getColor(R.styleable.MarqueeView_txt_shadow, 0);
            obtainStyledAttributes.recycle();
            this.textPaint.setTextSize((float) dimensionPixelSize);
            this.textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, color2);
            this.textPaint.setColor(color);
            Typeface typeface = TypefaceManager.getInstance().getTypeface("regular");
            if (typeface != null) {
                this.textPaint.setTypeface(typeface);
            }
            this.scrollState = 2;
            context.getResources().getDimensionPixelSize(R.dimen.music_title_block_width);
            this.maxWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.music_title_text_max_width);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16516).isSupported) {
            super.onDetachedFromWindow();
            if (this.scrollState == 0) {
                // Stop scrolling and reset the position.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16506).isSupported && this.scrollState != 2) {
                    this.scrollState = 2;
                    this.offset = 0.0f;
                    this.lastFrameTime = 0;
                    invalidate();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16513).isSupported) {
            super.onDraw(canvas);
            if (!TextUtils.isEmpty(this.text) && this.textWidth != 0.0f) {
                long currentTime = SystemClock.uptimeMillis();
                if (this.lastFrameTime > 0) {
                    long duration = currentTime - this.lastFrameTime;
                    // The step is elapsed ms times speed / 1000, negative for left-to-right: at
                    // speed 25 and a 16 ms gap the text moves 0.4 px left.
                    this.offset += (duration * this.speed) / 1000.0f * ((float) (this.isRtl ? 1 : -1));
                    // Float remainder keeps the sign, so the offset stays within one text width
                    // either way, and the wrap is seamless because copies are one text width
                    // apart.
                    this.offset = this.offset % this.textWidth;
                }
                if (this.scrollState == 0) {
                    this.lastFrameTime = currentTime;
                }
                float drawX = 0.0f;
                // Repeat the text across the view width, shifted by the current offset.
                for (this.textPaint.getFontMetrics(this.fontMetrics); drawX < ((float) getMeasuredWidth()) + (this.offset * ((float) (this.isRtl ? 1 : -1))); drawX += this.textWidth) {
                    // A baseline at -top puts the top of the font box at y 0, matching the height
                    // set in onMeasure.
                    canvas.drawText(this.text, ((float) (this.isRtl ? -1 : 1)) * drawX + this.offset, -this.fontMetrics.top, this.textPaint);
                }
                if (this.scrollState == 0) {
                    postInvalidateDelayed(this.frameInterval);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 16509).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.textPaint.getFontMetrics(this.fontMetrics);
            int textHeight = (int) (this.fontMetrics.bottom - this.fontMetrics.top);
            int textWidth2 = 0;
            if (!TextUtils.isEmpty(this.text)) {
                textWidth2 = (int) this.textPaint.measureText(this.text);
            }
            // Width is the spec size capped at the text width, whatever the spec mode: size 300
            // with text 120 px wide measures 120.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec) <= textWidth2 ? MeasureSpec.getSize(widthMeasureSpec) : textWidth2, textHeight);
            this.isRtl = ViewCompat.getLayoutDirection(this) == 1;
        }
    }

    public void setSpeed(int speed2) {
        this.speed = speed2;
    }

    public void setText(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 16508).isSupported) {
            setText(getResources().getString(i));
        }
    }

    public void setTextColor(int i) {
        // The null check covers a paint that was never created because the constructor body was
        // skipped by the patch hook.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 16507).isSupported && this.textPaint != null) {
            this.textPaint.setColor(i);
        }
    }

    public void setTextShadow(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 16505).isSupported && this.textPaint != null) {
            this.textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, i);
        }
    }

    public void setTextSize(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 16512).isSupported && this.textPaint != null) {
            this.textPaint.setTextSize((float) i);
        }
    }

    public void setText(String str) {
        // Null or empty text is ignored and leaves the previous text in place.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 16515).isSupported && !TextUtils.isEmpty(str)) {
            this.textWidth = this.textPaint.measureText(str);
            String str2 = str;
            this.text = str2;
            if (this.textWidth > this.maxWidth) {
                // Ellipsized at the end to maxWidth, then remeasured so textWidth matches the
                // drawn string.
                this.text = (String) TextUtils.ellipsize(str, this.textPaint, this.maxWidth, TextUtils.TruncateAt.END);
                this.textWidth = this.textPaint.measureText(this.text);
            }
            this.offset = 0.0f;
            this.lastFrameTime = 0;
            // Needed because the measured width depends on the text width.
            requestLayout();
        }
    }
}
