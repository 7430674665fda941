/*
 * Wraps each observer so that a value passed to i reaches observers at most once. i raises the
 * shared pending flag before calling the superclass, and a wrapper passes a value on only if it is
 * the one that clears that flag. Because the flag is shared, at most one wrapper consumes each
 * value even when several are registered.
 */
package app.livedata.event;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LifecycleOwner;
import f.n.v;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends v<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        if (!PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 11245).isSupported) {
            String str = "SingleLiveEvent";
            // This is only a warning: registration still goes ahead when c is above zero.
            if (c > 0) {
                Log.w(str, "Multiple observers registered but only one will be notified of changes.");
            }
            // Each value set is delivered at most once.
            super.e(owner, value -> {
                if (!PatchProxy.proxy(new Object[]{observer, value}, this, changeQuickRedirect, false, 11244).isSupported && this.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            });
        }
    }

    @Override
    public void i(T value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11246).isSupported) {
            this.pending.set(true);
            super.i(value);
        }
    }
}
