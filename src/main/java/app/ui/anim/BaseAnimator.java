package app.ui.anim;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that dims the pressed view, plays the subclass's animation when the finger
 * lifts or the touch is cancelled, and reports a touch that ends on the view.
 */
public abstract class BaseAnimator implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.5f;

    public abstract Animator createAnimator(View view);

    public abstract void onTouchEvent(View view, MotionEvent motionEvent);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                return true;
            case MotionEvent.ACTION_UP:
                createAnimator(view).start();
                Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    onTouchEvent(view, event);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                createAnimator(view).start();
                return true;
            default:
                return false;
        }
    }
}
