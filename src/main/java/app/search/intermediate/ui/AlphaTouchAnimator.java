/*
 * Gives touch feedback by fading a view back in. createAnimator builds a 150 ms alpha animation
 * from 0.5 to 1.0 on the view it is given, and subclasses supply onTouchEvent.
 */
package app.search.intermediate.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.anim.BaseAnimator;

public abstract class AlphaTouchAnimator extends BaseAnimator {
	public static ChangeQuickRedirect changeQuickRedirect;
	public abstract void onTouchEvent(View view, MotionEvent motionEvent);

	@Override
	public Animator createAnimator(View view) {
		// If the PatchProxy redirect reports isSupported, its result is returned and no animation
		// is built.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20610);
		if (proxy.isSupported) {
			return (Animator) proxy.result;
		}
		ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
		ofFloat.setDuration(150L);
		return ofFloat;
	}
}
