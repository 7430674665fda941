/*
 * Full-screen QR login page. onCreate sets up Fresco and onCreateView inflates the scan layout.
 * onViewCreated applies an optional title from the "carplay_login_title" argument, gives the close
 * button a BackClickListener, then hooks the QR view component to this fragment as both view
 * callback and login callback and starts its status check. The close button and onClose both
 * finish the host activity, while status results and errors are only logged. Views come from
 * findCachedView's id-to-view map, cleared on destroy.
 */
package app.login.guide2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import com.bytedance.ies.dmt.ui.widget.AutoRTLImageView
import app.image.fresco.loader.BaseFragment
import app.qrlogin.QrLoginCallback
import app.qrlogin.QrLoginView
import app.flavor.ServiceLocator
import sdk.account.qrcode.QrCodeInfo
import sdk.account.qrcode.QrCodeStatus

class ScanLoginFragment : BaseFragment(),
    QrLoginView, QrLoginCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Id-to-view cache owned by findCachedView; created on first lookup and cleared in onDestroy.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun getPageName(): String {
        return "homepage_qrcode"
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, bundle), this, changeQuickRedirect, false, 12134).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        // View setup must run here, after onCreateView, because findCachedView returns null while
        // getView() is null.
        initExtraView()
    }

    private fun initExtraView() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                12131
            ).isSupported
        ) {
            return
        }
        // The layout's default title stays unless the argument is present and non-empty.
        val textView = findCachedView(R.id.login_title) as TextView?
        if (textView != null) {
            val carplay_login_title = arguments?.getString("carplay_login_title")
            if (!TextUtils.isEmpty(carplay_login_title)) {
                textView.text = carplay_login_title ?: return
            }
        }
        (findCachedView(R.id.login_qr_code_close_btn) as AutoRTLImageView).setOnClickListener(
            BackClickListener(
                this
            )
        )
        // QR setup runs last, after the title and close button are wired.
        initQrCode()
    }

    override fun onClose() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                12138
            ).isSupported
        ) {
            return
        }
        // Same effect as the close button: finishes the host activity, or does nothing if the
        // fragment is detached.
        activity?.finish()
    }

    override fun onQrCodeLoaded(qRLoginStatusResponse: QrCodeInfo?) {}
    override fun onStatusSuccess(qrCodeScanStatusResponse: QrCodeStatus) {
        if (PatchProxy.proxy(
                arrayOf(qrCodeScanStatusResponse),
                this,
                changeQuickRedirect,
                false,
                12135
            ).isSupported
        ) {
            return
        }
        // Only logs the current isActive flag; a successful status changes nothing on screen here.
        Logger.i("LoginLog", "checkQrCodeStatus, isActive:" + isActive)
    }

    override fun onError(th: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(th),
                this,
                changeQuickRedirect,
                false,
                12133
            ).isSupported
        ) {
            return
        }
        Logger.i("LoginLog", "checkQrCodeStatus, isActive:" + isActive)
        // When inactive, only the isActive line above is logged; the error line below is skipped,
        // and th itself is never logged.
        if (!isActive) {
            return
        }
        Logger.i("LoginLog", "Qr code scan status check error")
    }

    override fun onQrCodeFailed() {
    }

    /**
     * Same caching lookup as in CommentLoginGuideFragment: ids map to found views, stored nulls
     * are looked up again, and nothing is cached while getView() is null.
     */
    fun findCachedView(i: Int): View? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(i), this, changeQuickRedirect, false, 12132
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        val map = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = map[i]
        if (view == null) {
            val view2 = getView() ?: return null
            view = view2.findViewById<View>(i)
            map[i] = view
        }
        return view
    }

    private fun initQrCode() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                12130
            ).isSupported
        ) {
            return
        }
        // If the container is missing, each safe call below is skipped and no status check starts.
        val qrcodeViewComponent =
            findCachedView(R.id.qr_code_view_container) as QRCodeViewComponent?
        qrcodeViewComponent?.qrCodeCallback = this as QrLoginView

        // Both callback roles are set before startStatusCheck, so any status result reaches this
        // fragment.
        qrcodeViewComponent?.qrCodeLoginSuccessListener = this as QrLoginCallback
        qrcodeViewComponent?.startStatusCheck(this)
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 12129).isSupported) {
            return
        }
        super.onCreate(bundle)
        // Fresco is set up before onCreateView inflates the layout holding the QR view.
        ServiceLocator.instance.initFresco(AwemeApplication.getInstance().frescoInitComponent)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val proxyResult = PatchProxy.proxy(
            arrayOf(layoutInflater, viewGroup, bundle),
            this,
            changeQuickRedirect,
            false,
            12137
        )
        return if (proxyResult.isSupported) proxyResult.result as View else layoutInflater.inflate(
            R.layout.fragment_scan_login,
            viewGroup,
            false
        )
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12136).isSupported) {
            return
        }
        super.onDestroy()
        // Separate gate for the cache clear only, as in CommentLoginGuideFragment.onDestroy.
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12128)
                .isSupported
        ) {
            viewCache?.clear()
        }
    }
}
