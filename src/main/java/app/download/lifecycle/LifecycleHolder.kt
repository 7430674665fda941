package app.download.lifecycle

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds one shared instance. changeQuickRedirect is the Robust patch hook and starts null.
 */
class LifecycleHolder {
    companion object {

        @JvmField
        val INSTANCE = LifecycleHolder()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
