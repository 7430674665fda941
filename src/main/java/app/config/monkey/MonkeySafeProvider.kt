/*
 * Each resolve() call returns getForMonkey() while ActivityManager.isUserAMonkey() is true,
 * otherwise getDefault().
 */
package app.config.monkey

import android.app.ActivityManager

abstract class MonkeySafeProvider<T> {
    open fun resolve(): T {
        if (ActivityManager.isUserAMonkey()) return getForMonkey()
        return getDefault()
    }

    abstract fun getForMonkey(): T

    abstract fun getDefault(): T
}
