package app.rifle.action

import android.app.Activity
import app.kit.context.ContextProviderFactory
import app.rifle.action.model.ShareParams
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * The host's actions behind a container's report and share buttons; a button does nothing while
 * its action is unset.
 */
object RifleActions {
    interface ReportAction {
        fun report(activity: Activity, reportData: String?, providerFactory: ContextProviderFactory)
    }

    interface ShareAction {
        fun share(activity: Activity, params: ShareParams, webView: SSWebView?, providerFactory: ContextProviderFactory)
    }

    @JvmField
    var reportAction: ReportAction? = null

    @JvmField
    var shareAction: ShareAction? = null
}
