/*
 * Click handler for the more-menu popup. Each click first dismisses the popup. Then, if the
 * container has a current URL, the clicked view id picks the action: open the URL in a browser,
 * copy it to the clipboard and show a toast, or reload the web view. Unknown ids, a null view or
 * an empty URL do nothing beyond the dismiss.
 */
package app.rifle.container

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.Logger
import com.bytedance.ies.android.rifle.impl.core.R
import app.net.ToastUtils

/**
 * 弹窗按钮监听
 */
class PopupMenuClickListener(
    private val container: CommonRootContainer,
    private val activity: Activity?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val vid = v?.id
        // The popup is dismissed before the URL check, so it closes even when no action follows.
        container.moreMenu?.popupWindow?.dismiss()
        if (!TextUtils.isEmpty(container.currentUrl)) {
            if (vid != null && vid == R.id.rifle_open_with_browser) {
                val url = container.currentUrl
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(url)
                        intent.action = Intent.ACTION_VIEW
                        // With a null activity nothing is started. If no app can handle the
                        // intent, the exception is caught below and only printed.
                        activity?.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if (vid != null && vid == R.id.rifle_popup_copylink) {
                val url = container.currentUrl
                // Copying needs a non-blank URL and an activity to reach the clipboard service. A
                // clipboard failure is swallowed.
                if (!url.isNullOrBlank() && activity != null) {
                    try {
                        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("", url))
                    } catch (e: Throwable) {
                        // 复制失败时忽略
                    }
                }
                // The log line and the toast follow the copy branch no matter how the copy attempt
                // ended.
                Logger.i("ToastLancet", "displayToastWithIcon")
                if (activity != null) {
                    // The toast uses the activity as its context, so it is skipped when there is
                    // no activity.
                    ToastUtils.showToastWithIcon(
                        activity, R.drawable.rifle_icon_popup_textpage,
                        activity.getString(R.string.rifle_copy_link_success), 0, 17
                    )
                }
            } else if (vid != null && vid == R.id.rifle_popup_refresh) {
                // Reloads only if the container currently has a web view.
                container.webView?.reload()
            }
        }
    }
}
