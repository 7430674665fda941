/*
 * Ties an EventBus subscription to the lifecycle of the owner this observer is added to: it
 * registers on create and unregisters on destroy, so events posted in between reach onEvent on the
 * main thread. Each non-null BaseTag event sets the received flag and is stored as the pending
 * event, with a later event replacing an earlier one.
 */
package com.ss.android.ugc.aweme.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.task2.BaseTag;
import app.image.fresco.loader.BaseLoginActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CaptchaLifeCycleObserver implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseLoginActivity captchaHost;
    public boolean eventReceived = false;
    public BaseTag pendingEvent;

    public CaptchaLifeCycleObserver(BaseLoginActivity host) {
        this.captchaHost = host;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // If the patch proxy reports the call as handled, the method returns before registering.
        // The same guard, with its own numeric id, opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17650).isSupported) {
            return;
        }
        // Registering on create and unregistering on destroy keeps the subscription no longer than
        // the owner lives. Registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17651).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17649).isSupported) {
            return;
        }
        boolean eventReceived = this.eventReceived;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseTag event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17648).isSupported) {
            return;
        }
        // Null events are ignored, so the flag and the pending event keep their previous values.
        if (event != null) {
            this.eventReceived = true;
            this.pendingEvent = event;
        }
    }
}
