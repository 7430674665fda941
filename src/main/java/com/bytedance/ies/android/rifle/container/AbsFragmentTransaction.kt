/*
 * Describes where a fragment is placed: the tag it is given and the id of its container view.
 */
package com.bytedance.ies.android.rifle.container

import androidx.annotation.IdRes
import androidx.annotation.Keep

@Keep
abstract class AbsFragmentTransaction {

    abstract fun getFragmentTag(): String

    @IdRes
    abstract fun getContainerId(): Int
}
