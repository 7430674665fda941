/*
 * Strategy for the ACTIVITY container type; a subclass may supply lifecycle callbacks, which
 * RifleContainerActivity registers in onCreate before super.onCreate.
 */
package com.bytedance.ies.android.rifle.container

import androidx.annotation.Keep
import bullet.container.delegate.api.ActivityLifecycleCallbacks
import app.rifle.container.ContainerType

/**
 * RifleContainerActivity 额外的能力, 可根据需要实现.
 */
@Keep
abstract class ContainerActivityStrategy : ILoadContainerStrategy {
    override fun getType() = ContainerType.ACTIVITY

    open fun getActivityDelegate(): ActivityLifecycleCallbacks? {
        return null
    }
}
