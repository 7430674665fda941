package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.Keep
import app.rifle.container.ContainerType

@Keep
abstract class ContainerViewStubStrategy : ILoadContainerStrategy {
    override fun getType() = ContainerType.VIEW_BY_STUB_INFLATE

    /**
     * viewStub 引用
     */
    abstract fun getViewStub(): ViewStub

    /**
     * 在 load 之前对 spin 出来的 view 的 LayoutParams 进行调整
     */
    open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return null
    }

    /**
     * The context comes from the ViewStub, so it must be available before inflation.
     */
    override fun getContext(): Context = getViewStub().context

    /**
     * 容器在 detach 之后是否需要自动销毁. 默认为 true
     */
    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }

    /**
     * 是否使用缓存
     */
    open fun useCache(): Boolean{
        return true
    }
}
