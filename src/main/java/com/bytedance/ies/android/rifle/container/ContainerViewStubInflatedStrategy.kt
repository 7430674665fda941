package com.bytedance.ies.android.rifle.container

import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.annotation.Keep
import app.rifle.container.ContainerType

/**
 * Selects the container by the hash code of a view already inflated from a ViewStub.
 */
@Keep
abstract class ContainerViewStubInflatedStrategy : ILoadContainerStrategy {
    override fun getType() = ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE

    /**
     * 该 viewStub spin 出来后的 view.hashCode
     */
    @IntRange(from = 0)
    abstract fun getViewHashCodeByStubInflated(): Int

    /**
     * 在 load 之前对 spin 出来的 view 的 LayoutParams 进行调整, 请谨慎使用.
     */
    open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        // Returning null leaves the inflated view's LayoutParams unchanged.
        return null
    }

    /**
     * 容器在 detach 之后是否需要自动销毁. 默认为 true
     */
    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }
}
