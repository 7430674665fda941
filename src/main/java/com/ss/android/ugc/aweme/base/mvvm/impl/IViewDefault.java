/*
 * Base for IView wrappers that keeps the wrapped View in mView and derives the Context and
 * Activity from it. Binding is left to subclasses, and refresh does nothing unless it is
 * overridden.
 */
package com.ss.android.ugc.aweme.base.mvvm.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.mvvm.IView;

import app.sdk.android.common.base.framework.mvvm.ViewModel;

public abstract class IViewDefault<K extends ViewModel> implements IView<K> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both getContext and getActivity dereference this through getAndroidView, so it has to be
     * assigned before either one is called.
     */
    public View mView;

    @Override // com.ss.android.ugc.aweme.base.mvvm.IView
    public abstract void bind(ViewModel viewkey);

    @Override // com.ss.android.ugc.aweme.base.mvvm.IView
    public View getAndroidView() {
        return this.mView;
    }

    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11463);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // The cast throws ClassCastException unless the view's context is itself an Activity
        // instance.
        return (Activity) getAndroidView().getContext();
    }

    public IViewDefault(Context context) {
    }

    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11464);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return getAndroidView().getContext();
    }

    @Override // com.ss.android.ugc.aweme.base.mvvm.IView
    public void refresh() {
    }
}
