/*
 * Displays a static certificate image and keeps the web view in the same layout hidden.
 * onViewCreated, and onHiddenChanged when the fragment becomes visible, both run
 * loadCertificationPage and then bindClickListeners, so the image and listeners are applied again
 * each time the page shows. Views come from findCachedView, whose map is cleared in onDestroyView.
 * The web view reference outlives the view and is handed to WebViewTweaker in onDestroy.
 */
package app.carplay.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.widget.WebViewTweaker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView
import java.util.HashMap

/**
 * 认证证书页面
 */
class CertificationFragment : BaseFragment() {

    /**
     * Kept past view destruction so that onDestroy can pass it to WebViewTweaker.destroyWebView.
     */
    private var webView: WebView? = null

    private var viewCache : HashMap<Int, View>? = null

    /**
     * Resolved from the current view on each read; null while no view exists.
     */
    private val backView: BackView? get() = findCachedView(R.id.certification_back) as BackView?

    val certImage: ImageView? get() = findCachedView(R.id.cer_img) as ImageView?

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadCertificationPage()
            bindClickListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCertificationPage()
        bindClickListeners()
    }

    fun bindClickListeners() {
        // A listener on the root view makes it clickable, so taps on blank areas are consumed here
        // instead of reaching views behind the fragment.
        view?.setOnClickListener(NoOpClickListener)
        backView?.setOnClickListener {
            navigateBack(B)
        }
    }

    fun findCachedView(resId:Int):View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache?.get(resId)
        if (view == null) {
            // Returns null without caching when there is no view or the id is absent, so a later
            // call looks it up again.
            view = this.view?.findViewById(resId) ?:return null
            viewCache?.put(resId, view)
        }
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadCertificationPage() {
        // Stored as a plain WebView; it is null while no view exists.
        webView = findCachedView(R.id.certification_web_view) as CarPlayWebView?
        certImage?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        // The drawable and scale type are set again on each call, so repeated showings give the
        // same result.
        certImage?.setImageDrawable(resources.getDrawable(R.drawable.certificate))
        certImage?.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_awe_certification, container, false)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy; the field is then nulled so the destroyed web view is not
        // reached again.
        WebViewTweaker.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy; backView and certImage are looked up again from
        // the new one.
        clearViewCache()
    }
}
