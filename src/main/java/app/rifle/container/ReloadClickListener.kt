/*
 * Click handler that reloads the container's web view, doing nothing if there is none.
 */
package app.rifle.container

import android.view.View

/**
 * 页面重载监听
 */
class ReloadClickListener(private val container: CommonRootContainer) : View.OnClickListener {

    override fun onClick(v: View?) {
       container.webView?.reload()
    }
}
