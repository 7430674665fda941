/*
 * Frame that plays a short heart animation at each tapped point; finished hearts go back to a
 * queue so that later taps reuse them.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.net.ToastUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class DiggLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public static Drawable defaultDrawable;
    public Queue<ImageView> imageQueue = new LinkedList<>();
    public int itemHeight = -1;
    public int itemWidth = -1;
    public Random random;

    public DiggLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14612).isSupported) {
            this.context = context;
            this.random = new Random();
            this.itemWidth = (int) ToastUtils.dpToPx(context, 72.0f);
            this.itemHeight = (int) ToastUtils.dpToPx(context, 79.0f);
        }
    }

    /**
     * Shows a like heart over the tapped point (x, y), tilted a little at random: it grows in and
     * fades out, then its view goes back to the queue for the next tap.
     */
    public void setClickPoint(float x, float y) {
        ImageView heart = imageQueue.poll();
        if (heart == null) {
            heart = new ImageView(context);
            // The drawable is static, so it is loaded once and shared by every DiggLayout.
            if (defaultDrawable == null) {
                defaultDrawable = context.getResources().getDrawable(R.drawable.ic_feed_digg);
            }
            heart.setImageDrawable(defaultDrawable);
        }
        addView(heart, new LayoutParams(itemWidth, itemHeight));
        // Centers the heart on x and puts its bottom edge on y. With itemWidth 216 and itemHeight
        // 237, a tap at (500, 800) gives a top-left corner of (392, 563).
        heart.setX(x - itemWidth / 2f);
        heart.setY(y - itemHeight);
        // nextInt(31) returns 0 to 30, so the tilt runs from -15 to 15 degrees.
        heart.setRotation(random.nextInt(31) - 15);
        // A reused heart keeps the end state of its last run (alpha 0, scale 1.2), so these values
        // are reset here.
        heart.setAlpha(1f);
        heart.setScaleX(0.5f);
        heart.setScaleY(0.5f);
        final ImageView shown = heart;
        heart.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600).withEndAction(() -> {
            // The view is removed before it is queued, since a view that still has a parent cannot
            // be added again.
            removeView(shown);
            imageQueue.offer(shown);
        }).start();
    }
}
