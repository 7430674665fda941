/*
 * Builds a network error view with a title, a check-and-retry description and a bordered retry
 * button wired to the caller's listener.
 */
package app.ui.error

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.R
import app.ui.button.ButtonStyle

object NetworkErrorFactory {
    /**
     * 创建网络错误UI
     * @param context 上下文
     * @param clickListener 按钮点击回调
     * @return 配置完成的ErrorView
     */
    @JvmStatic
    fun createNetworkErrorView(context: Context, clickListener: View.OnClickListener): ErrorView {
        val errorView = ErrorView(context)
        val config = ErrorViewConfig.Builder(context)
                .setTitle(R.string.uikit_network_error)
                .setDescription(R.string.uikit_check_and_retry)
                .setButton(ButtonStyle.BORDER, R.string.uikit_retry, clickListener)
                .config
        // The builder's finished config is applied to the view in one setStatus call before the
        // view is returned.
        errorView.setStatus(config)
        return errorView
    }
}
