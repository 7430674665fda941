package app.config.monkey

import android.app.ActivityManager

abstract class MonkeySafeProvider {
    /**
     * Monkey test runs get getForMonkey(); all other runs get getDefault().
     */
    open fun resolve(): Any? {
        if (ActivityManager.isUserAMonkey()) return getForMonkey()
        return getDefault()
    }

    abstract fun getForMonkey(): Any?

    abstract fun getDefault(): Any?
}
