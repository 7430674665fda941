/*
 * Fragment that shows the minor-protection statement in a web view, with a status view laid over
 * it while loading. onCreateView inflates the layout, and onViewCreated then calls initView, which
 * sets up the status view and the web view and starts the page load. The TeenProtocolWebViewClient
 * attached to the web view calls back into showLoadingStatus when a page starts and hideStatusView
 * when it finishes. Every method first asks the patch proxy and returns early when the proxy
 * reports the call as supported.
 */
package app.teen.mode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.fragment.BaseFragment
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

/**
 * 未成年人保护说明声明
 */
class TeenProtocolFragment : BaseFragment() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 21557).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 21561)
        if (patchProxyResult.isSupported) {
            // A supported proxy result supplies the view in place of the inflated layout.
            return patchProxyResult.result as View?
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.carplay_fragment_teen_protocol, container, false)
    }

    fun hideStatusView(delayMillis: Long = 0) {
        if (PatchProxy.proxy(arrayOf(delayMillis), this, changeQuickRedirect, false, 21558).isSupported) {
            return
        }
        // Both lookups go through the nullable view, so a call that arrives when the fragment has
        // no view does nothing.
        view?.findViewById<DmtStatusView>(R.id.userStatusView)?.a()
        view?.findViewById<DmtStatusView>(R.id.userStatusView)?.visibility = View.GONE
    }

    fun showLoadingStatus() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21555).isSupported) {
            return
        }
        view?.findViewById<DmtStatusView>(R.id.userStatusView)?.f()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21553).isSupported) {
            return
        }
        // The status view needs its builder set here, before the web view client can call
        // showLoadingStatus or hideStatusView.
        view?.findViewById<DmtStatusView>(R.id.userStatusView)?.setBuilder(
                DmtStatusView.a.a(activity)
        )
        val webView = view?.findViewById<CarPlayWebView>(R.id.teenProtocolWebView)
        webView?.let {
            it.settings?.let { settings ->
                settings.javaScriptEnabled = true
            }
            it.settings?.let { settings ->
                settings.useWideViewPort = true
            }
            it.settings?.let { settings ->
                settings.loadWithOverviewMode = true
            }
            it.settings?.textZoom = resources.getInteger(R.integer.web_text_size_zoom)

            val teenProtocolUrl = "https://cdn.example/obj/protocol/1e46e62f-71ba-4c68-aa3a-23966200b0ad.html"
            // The theme suffix string resource is appended to the fixed page address, so the
            // loaded address can change with the resource configuration.
            it.loadUrl(StringBuilder(teenProtocolUrl).append(context?.resources?.getString(R.string.theme_suffix)).toString())
            // The client keeps a reference to this fragment so that page events can drive the
            // status view.
            it.webViewClient = TeenProtocolWebViewClient(it, this)
            // Long presses are both disabled and consumed, so the web view's own long-press
            // handling does not run.
            it.isLongClickable = false
            it.setOnLongClickListener(ConsumeLongClickListener)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21560).isSupported) {
            return
        }
        super.onDestroyView()
    }
}
