/*
 * Handles a click on the on-screen back row. It steps back in the web view's history when it can;
 * otherwise it leaves the protocol page through navigateBack. This is the same rule
 * interceptBackPress applies to the system back key.
 */
package app.carplay.settings

import android.view.View

class UserProtocolBackClickListener(private val fragment: UserProtocolFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val webView = fragment.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            fragment.navigateBack(fragment.B)
        }
    }
}
