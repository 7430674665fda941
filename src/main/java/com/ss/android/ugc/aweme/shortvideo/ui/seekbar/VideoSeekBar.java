/*
 * A video seek bar whose track and thumb switch between a normal and an enlarged look, and whose
 * drag only starts after the finger moves beyond the touch slop. The constructor wraps a
 * cross-fading TransitionDrawable in a SeekBarProgressDrawable as the track, installs a ThumbFader
 * as thumb and a SeekBarListener as change listener. expand plays the thumb grow and the forward
 * transition, and collapseOrRelease plays the reverse, each in 100 ms. The expanded and pinned
 * flags keep repeat calls from replaying animations and let a long click hold the enlarged look
 * until a release. onTouchEvent passes DOWN, UP and CANCEL to the platform seek bar, but passes
 * MOVE only once dragging has begun.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.video.seekbar.widget.SeekBarListener;
import app.shared.core.main.feature.video.seekbar.widget.SeekBarProgressDrawable;
import app.video.seekbar.widget.ThumbFader;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

public class VideoSeekBar extends AppCompatSeekBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only stored by setSeekBarChangeListener; setting it does not replace the SeekBarListener
     * installed in the constructor.
     */
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    public final ThumbFader thumbFader = new ThumbFader(); // 拖动的thumb
    public boolean expanded = false; // 进度条为放大状态
    /**
     * Set by expand(true); while it is true, collapse() does nothing until collapseOrRelease(true)
     * clears it.
     */
    public boolean pinned = false; // 保持进度条的放大状态
    public TransitionDrawable progressTransition;
    /** the track as drawn: the progress transition, which a reset returns to its default state */
    public SeekBarProgressDrawable seekProgressDrawable;
    public boolean draggingDisabled = false;
    public float initialDownX;
    /**
     * Scaled to pixels from ViewConfiguration in the constructor.
     */
    public int touchSlop;
    /**
     * Reset on every DOWN, UP and CANCEL; set once the horizontal distance from initialDownX
     * exceeds touchSlop.
     */
    public boolean beingDragged = false;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the patch handles construction, none of the setup below runs and the default seek bar
        // drawables stay.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21358).isSupported) {
            return;
        }
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        progressTransition = (TransitionDrawable) ContextCompat
                .getDrawable(getContext(), R.drawable.transition_seekbar_progress);
        // A resource that is not a TransitionDrawable fails on the cast above; a null result is
        // turned into an IllegalStateException here.
        if (progressTransition == null) {
            throw new IllegalStateException("drawable should not be null");
        }
        // With cross-fade on, the first layer fades out while the second fades in, rather than the
        // second being drawn over an opaque first.
        progressTransition.setCrossFadeEnabled(true);
        seekProgressDrawable = new SeekBarProgressDrawable(progressTransition);
        setProgressDrawable(seekProgressDrawable);

        setThumb(thumbFader);

        setOnSeekBarChangeListener(new SeekBarListener(this));

        // While draggingDisabled is true this listener returns true, so the touch is consumed
        // before onTouchEvent runs; setDraggingDisable also hides the thumb.
        setOnTouchListener((v, event) -> draggingDisabled);
    }

    public void expand(boolean longClick) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(longClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21364).isSupported) {
            return;
        }
        // The pin is set even when already expanded, so a long press during a normal expand still
        // holds the enlarged look.
        if (longClick) {
            pinned = true;
        }
        // Returning here stops a second call from replaying the grow and restarting the transition
        // from its first layer.
        if (expanded) {
            return;
        }
        expanded = true;
        thumbFader.grow(100L);
        progressTransition.startTransition(100);
    }

    public void collapse() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21360).isSupported) {
            collapseOrRelease(false);
        }
    }

    public void collapseOrRelease(boolean release) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(release ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21357).isSupported) {
            return;
        }
        // Clearing the pin first lets the same call go on to collapse.
        if (release) {
            pinned = false;
        }
        // Example: after expand(true), collapse() stops here because pinned is true;
        // collapseOrRelease(true) clears pinned and shrinks.
        if (!expanded || pinned) {
            return;
        }
        expanded = false;
        thumbFader.shrink(100L);
        progressTransition.reverseTransition(100);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21359);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With the masked action, secondary-pointer events arrive as ACTION_POINTER_* and match no
        // case, so they never reach super.
        int action = event.getActionMasked();
        Logger.i("delegateTouch", "seekbar touched: " + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialDownX = event.getX();
                // DOWN always reaches the platform seek bar so it can begin tracking; the drag
                // state and start point are reset for the new gesture.
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                updateDragging(x);
                // MOVE events are withheld from super until the slop is passed, so small finger
                // jitter does not move the progress.
                if (beingDragged) {
                    super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                beingDragged = false;
                break;
        }
        // Always true, so this view keeps getting the rest of the gesture whatever super returned.
        return true;
    }

    // starts dragging once the horizontal move exceeds the touch slop
    private void updateDragging(float x) {
        if (PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, 21356).isSupported) {
            return;
        }
        // Signed distance; Math.abs below makes a leftward move count too. With initialDownX 100
        // and slop 8, x 92 gives 8, which is not above the slop, while x 91 gives 9 and starts the
        // drag.
        final float xDiff = x - initialDownX;
        Logger.i("delegateTouch", "x: " + x + " mInitialDownX:" + initialDownX);
        Logger.i("delegateTouch", "beingDragged: " + beingDragged + " " + "xDiff:" + xDiff + "  mTouchSlop:" + touchSlop);
        // Once set, it stays true until the next UP, CANCEL or DOWN.
        if (!beingDragged && Math.abs(xDiff) > touchSlop) {
            beingDragged = true;
            Logger.i("delegateTouch", "beingDragged true");
        }
    }

    public void setDraggingDisable(boolean disable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(disable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21362).isSupported) {
            return;
        }
        this.draggingDisabled = disable;
        if (disable) {
            // mutate keeps the alpha change from reaching other drawables that share the thumb's
            // state; 0 hides the thumb and 255 shows it fully.
            getThumb().mutate().setAlpha(0);
        } else {
            getThumb().mutate().setAlpha(255);
        }
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }
}
