package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch surface over a feed video: it hands every touch to the holder's tap listener and
 * knows whether a finger is down on it, and whether it is in long-press mode (the video muted).
 */
public class LongPressLayout extends FrameLayout {
    public OnTouchListener tapListener;
    public boolean pressing;
    public boolean inLongPressMode;

    public LongPressLayout(Context context) {
        super(context);
    }

    public LongPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTapListener(OnTouchListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setInLongPressMode(boolean inLongPressMode) {
        this.inLongPressMode = inLongPressMode;
    }

    public boolean isPressing() {
        return pressing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressing = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressing = false;
        }
        if (tapListener != null && tapListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event) || action == MotionEvent.ACTION_DOWN;
    }
}
