/*
 * Lifecycle observer that reacts to ON_DESTROY of whatever owner it is added to; the handler first
 * offers the call to PatchProxy, and a patch that reports support takes it over.
 */
package com.ss.android.ug.bus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class UgCallbackCenter$2 implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10878).isSupported) {
            throw null;
        }
    }
}
