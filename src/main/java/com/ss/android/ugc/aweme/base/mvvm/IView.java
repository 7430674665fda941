/*
 * Contract for a wrapper that is created inside a parent ViewGroup, bound to a ViewModel, and
 * exposes the Android View it wraps.
 */
package com.ss.android.ugc.aweme.base.mvvm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.sdk.android.common.base.framework.mvvm.ViewModel;

public interface IView<K extends ViewModel> {
    void bind(ViewModel viewKey);

    IView create(Context context, ViewGroup viewGroup);

    View getAndroidView();

    void refresh();
}
