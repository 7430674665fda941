/*
 * Holds a list of views and drops the first one each time a keyframes animation ends.
 * onAnimationEnd simply forwards to a().
 */
package app.image.cache;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.keyframes.KeyframesDrawable;

import d.i.k.b.c;

import java.util.LinkedList;

public class ViewPool<T extends View> implements c, KeyframesDrawable.OnAnimationEnd {
	public static ChangeQuickRedirect changeQuickRedirect;
	public LinkedList<T> views = new LinkedList<>();

	public ViewPool() {
		this.views = new LinkedList<>();
	}

	@Override
	public void a() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10919).isSupported) {
			return;
		}
		// A null or empty list is left as it is, so extra animation-end calls do not throw.
		if (this.views != null && this.views.size() > 0) {
			View remove = this.views.removeFirst();
		}
	}

	@Override
	public void onAnimationEnd() {
		a();
	}
}
