package app.download.holder

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds one shared instance. changeQuickRedirect is the Robust patch hook and starts null.
 */
class DownloadHolder {
    companion object {

        @JvmField
        val INSTANCE = DownloadHolder()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
