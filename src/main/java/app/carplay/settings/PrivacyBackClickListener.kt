/*
 * Handles the privacy page's back button: it steps back through WebView history first and calls
 * navigateBack only when no history remains.
 */
package app.carplay.settings

import android.view.View

/**
 * 返回按钮点击：WebView 可后退时后退，否则执行页面返回。
 */
class PrivacyBackClickListener(
    private val fragment: PrivacyPolicyFragment
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        if (fragment.webView?.canGoBack() == true) {
            fragment.webView?.goBack()
        } else {
            fragment.navigateBack(fragment.B)
        }
    }
}
