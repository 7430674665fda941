package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import app.rifle.container.ContainerType

/**
 * View 动态添加的容器, 可根据需要有选择性地实现.
 */
@Keep
abstract class ContainerViewStrategy : ILoadContainerStrategy {
    override fun getType() = ContainerType.VIEW_BY_DYNAMIC_ADD

    /**
     * 添加容器的 View, 可以是 FrameLayout 容器, 或者任何 ViewGroup.
     */
    abstract fun getContainerView(): ViewGroup

    /**
     * 对新添加进 ViewGroup 的 RifleContainerView 可以设置其 LayoutParams, 否则将用默认的.
     */
    open fun getLayoutParams(): ViewGroup.LayoutParams?{ return null }

    /**
     * The context is taken from the container view, so getContainerView must already be usable
     * when this is called.
     */
    override fun getContext(): Context = getContainerView().context

    /**
     * 容器在 detach 之后是否需要自动销毁. 默认为 true
     */
    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }

    /**
     * 是否缓存容器.
     */
    open fun useCache(): Boolean = false
}
