/*
 * Strategy for the FRAGMENT container type: a subclass must give the host activity and place the
 * CallbackFragment itself through replaceFragment. The fragment delegate and the transaction
 * params default to null.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity
import androidx.annotation.Keep
import sdk.hybrid.container.rifle.impl.bridge.delegate.fragment.FragmentDelegate
import app.rifle.container.ContainerType
import app.fragment.CallbackFragment

/**
 * RifleContainerFragment 额外的能力, 可根据需要实现.
 */
@Keep
abstract class ContainerFragmentStrategy : ILoadContainerStrategy {
    override fun getType() = ContainerType.FRAGMENT
    open fun getFragmentDelegate(): FragmentDelegate? {
        return null
    }

    /**
     * 宿主 Activity
     */
    abstract fun getHostActivity(): Activity

    /**
     * fragment 事务参数
     */
    open fun getFragmentTransactionParams(): AbsFragmentTransaction? {
        // Null unless a subclass overrides it, so giving a tag and container id is optional.
        return null
    }

    /**
     * 替换成 RifleContainerFragment, 并显示出来
     */
    abstract fun replaceFragment(fragment: CallbackFragment)

    /**
     * Returns true unless a subclass overrides it.
     */
    open fun needLoadAfterActivityCreated(): Boolean {
        return true
    }
}
