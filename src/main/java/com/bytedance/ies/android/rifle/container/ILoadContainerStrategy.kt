/*
 * Common contract of every container strategy: its container type and the Context it works in.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import androidx.annotation.Keep
import app.rifle.container.ContainerType

@Keep
interface ILoadContainerStrategy {

    fun getType(): ContainerType

    fun getContext(): Context
}
