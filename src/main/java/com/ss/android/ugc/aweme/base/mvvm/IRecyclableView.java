/*
 * Extends IView with getViewModel, which returns the bound view model typed as K.
 */
package com.ss.android.ugc.aweme.base.mvvm;

import app.sdk.android.common.base.framework.mvvm.ViewModel;

public interface IRecyclableView<K extends ViewModel> extends IView<K> {
    @Override // com.ss.android.ugc.aweme.base.mvvm.IView
    void bind(ViewModel viewmodel);

    K getViewModel();

    @Override // com.ss.android.ugc.aweme.base.mvvm.IView
    void refresh();
}
