/*
 * Adapts web content callbacks for a hosted page: JavaScript alert, confirm, prompt and
 * beforeunload dialogs, geolocation prompts, file choosers, the video loading view, and console
 * messages that carry log events. Every override first passes its arguments and a numeric id to
 * PatchProxy; when the result reports isSupported, that result replaces the method body. Console
 * messages with the checked scheme prefix are parsed in processLogEvent and posted as message 1 to
 * a WeakHandler, which calls handleMsg to build an app log event. Geolocation prompts keep weak
 * references to the last dialog shown so that a new prompt or a hide request can dismiss it. File
 * chooser calls share one headless UploadFragment that is looked up by tag.
 */
package rifle.ad.webinfo

import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.ies.android.rifle.impl.web.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.kit.context.ContextProviderFactory
import app.depend.HostContextHolder
import app.rifle.bridge.RifleLog
import app.rifle.bridge.ViewUtils
import app.kit.api.FileChooserParams
import app.kit.api.KitContainerApi
import app.webkit.WebChromeClientDelegate
import app.widget.dialog.GeoPromptDialog
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Receives the hosting activity, which may be null, and allowAll, which decides whether JavaScript
 * dialogs go to default handling or are answered here.
 */
class WebChromeHandler(contextProviderFactory: ContextProviderFactory, activity: Activity?, allowAll: Boolean) : WebChromeClientDelegate(), WeakHandler.IHandler {

    private val activity: Activity? = activity

    /**
     * Read only by isPromptAllowed; when false, every JavaScript dialog is answered by this class
     * without being shown.
     */
    private val allowAll: Boolean = allowAll

    /**
     * Built with this object as its IHandler, so messages posted by processLogEvent come back to
     * handleMsg.
     */
    private val handler: WeakHandler = WeakHandler(this)
    /**
     * Weak references let dialogs be dismissed later without this class keeping a dismissed dialog
     * reachable; at most one reference of each kind is held, and it is replaced on each prompt.
     */
    private var geoDialogRef: WeakReference<GeoPromptDialog>? = null
    private var geoAlertRef: WeakReference<AlertDialog>? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Used by the fallback AlertDialog path; it behaves the same as GeoDialogClickListener.
     */
    internal class GeoAlertClickListener(private val callback: GeolocationPermissions.Callback, private val origin: kotlin.String?) : DialogInterface.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 909).isSupported) {
                return
            }
            // Negative denies without remembering the choice and positive allows and asks WebView
            // to retain it (invoke takes origin, allow, retain). Any other button value neither
            // answers the callback nor dismisses the dialog.
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    callback.invoke(origin, false, false)
                    dialog.dismiss()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    callback.invoke(origin, true, true)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Used by the GeoPromptDialog path; both buttons share this one listener, and the button value
     * tells them apart.
     */
    internal class GeoDialogClickListener(private val callback: GeolocationPermissions.Callback, private val origin: kotlin.String?) : DialogInterface.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 908).isSupported) {
                return
            }
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    callback.invoke(origin, false, false)
                    dialog.dismiss()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    callback.invoke(origin, true, true)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Every caller in this class checks that activity is an AppCompatActivity before reading this
     * property.
     */
    private val uploadFragment: UploadFragment
        get() {
            val proxy = PatchProxy.proxy(emptyArray<kotlin.Any>(), this, changeQuickRedirect, false, 910)
            if (proxy.isSupported) {
                return proxy.result as UploadFragment
            }
            if (activity !is AppCompatActivity) {
                RifleLog.warn("h", "activity is null")
            }
            val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
            // Lookup by tag lets repeated reads return the same fragment instead of adding another
            // one.
            var fragment: Fragment? = supportFragmentManager?.findFragmentByTag("rifle_web_view_upload_file")

            if (fragment !is UploadFragment) {
                fragment = UploadFragment()
                // commitNowAllowingStateLoss adds the fragment synchronously, so the next read of
                // this property, such as the second use in openFileChooser, finds it by tag and
                // gets the same instance.
                supportFragmentManager?.beginTransaction()?.add(fragment, "rifle_web_view_upload_file")?.commitNowAllowingStateLoss()
            }
            return fragment as UploadFragment
        }

    /**
     * Returning false hands the alert to default handling; returning true after cancel() answers
     * it here so no alert appears. For example, with allowAll false and url "x", isPromptAllowed
     * is false, the result is cancelled and true is returned.
     */
    override fun onJsAlert(kitContainerApi: KitContainerApi, url: kotlin.String?, message: kotlin.String?, result: JsResult?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi, url, message, result), this, changeQuickRedirect, false, 912)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (isPromptAllowed(url)) {
            false
        } else {
            result?.cancel()
            true
        }
    }

    public override fun onGeolocationPermissionsShowPrompt(kitContainerApi: KitContainerApi, origin: kotlin.String?, callback: GeolocationPermissions.Callback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kitContainerApi, origin, callback), this, changeQuickRedirect, false, 914).isSupported) {
            return
        }
        if (!f.v.t.X(origin) && callback != null) {
            if (activity == null) {
                if (HostContextHolder.hostContextDepend?.isDebuggable() == true) {
                    HostContextHolder.hostContextDepend?.getApplicationContext()?.let {
                        ViewUtils.showToast(it, "activity is null")
                    }
                }
            }
            // Any Throwable while building or showing the custom GeoPromptDialog falls back to a
            // plain AlertDialog, so the page can still get an answer.
            try {
                // Dismisses a still-visible earlier prompt first, so two geolocation dialogs are
                // not stacked.
                if (geoDialogRef != null) {
                    val dialog = geoDialogRef?.get()
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                val builder = GeoPromptDialog.ConfirmDialogBuilder(activity)
                builder.setTitle(R.string.rifle_geo_dlg_title)
                builder.params.message = activity?.getString(R.string.rifle_geo_dlg_message, origin)
                val listener = GeoDialogClickListener(callback, origin)
                builder.setNegativeButton(R.string.rifle_geo_dlg_disallow, listener)
                builder.setPositiveButton(R.string.rifle_geo_dlg_allow, listener)
                // Not cancelable, so the dialog can only close through a button and the callback
                // is always answered with allow or deny.
                builder.params.cancelable = false
                val dialog = builder.show()
                geoDialogRef = WeakReference(dialog)
            } catch (tr: Throwable) {
                if (geoAlertRef != null) {
                    val alert = geoAlertRef?.get()
                    if (alert != null && alert.isShowing) {
                        alert.dismiss()
                    }
                }
                // Without an activity no AlertDialog can be built, so the request is denied at
                // once rather than left pending.
                if (activity == null) {
                    callback.invoke(origin, false, false)
                    return
                }
                val builder = AlertDialog.Builder(activity!!)
                builder.setTitle(R.string.rifle_geo_dlg_title)
                builder.setMessage(activity?.getString(R.string.rifle_geo_dlg_message, origin))
                val listener = GeoAlertClickListener(callback, origin)
                builder.setNegativeButton(R.string.rifle_geo_dlg_disallow, listener).setPositiveButton(R.string.rifle_geo_dlg_allow, listener)
                builder.setCancelable(false)
                val alert = builder.create()
                alert.show()
                geoAlertRef = WeakReference(alert)
            }

        }
    }

    /**
     * Delegates to the superclass unless a patch result is supplied.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 915)
        return if (proxy.isSupported) {
            proxy.result as Bitmap?
        } else super.getDefaultVideoPoster()

    }

    /**
     * Same rule as onJsAlert: default handling only for a non-null url with allowAll set,
     * otherwise the confirm is cancelled and reported as handled.
     */
    override fun onJsConfirm(kitContainerApi: KitContainerApi, url: kotlin.String?, message: kotlin.String?, result: JsResult?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi, url, message, result), this, changeQuickRedirect, false, 924)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (isPromptAllowed(url)) {
            false
        } else {
            result?.cancel()
            true
        }
    }

    /**
     * The single-callback chooser gets the URI through uploadMessage; the fragment is given the
     * accept type and an empty capture value.
     */
    public override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: kotlin.String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uploadMsg, acceptType), this, changeQuickRedirect, false, 916).isSupported) {
            return
        }
        if (activity !is AppCompatActivity) return
        uploadFragment.uploadMessage = uploadMsg
        uploadFragment.openFileChooser(acceptType, "")
    }

    /**
     * Only message 1 is handled; it comes from processLogEvent with a parsed Uri in obj, and the
     * host is checked again here.
     */
    override fun handleMsg(msg: Message) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 923).isSupported) {
            return
        }
        when (msg.what) {
            1 -> {
                val obj = msg.obj
                if (obj is Uri) {
                    try {
                        val uri = obj as Uri
                        if ("log_event" == uri.getHost()) {
                            val category = uri.getQueryParameter("category")
                            val tag = uri.getQueryParameter("tag")
                            val label = uri.getQueryParameter("label")
                            // A missing or non-numeric value leaves 0; for example value=abc makes
                            // Long.valueOf throw, the exception is swallowed, and "0" is passed on
                            // as a string.
                            var value: Long = 0
                            try {
                                val v = uri.getQueryParameter("value")
                                if (v != null) {
                                    value = java.lang.Long.valueOf(v)
                                }
                            } catch (ignored: Exception) {
                            }

                            var extValue: Long = 0
                            try {
                                val ev = uri.getQueryParameter("ext_value")
                                if (ev != null) {
                                    extValue = java.lang.Long.valueOf(ev)
                                }
                            } catch (ignored: Exception) {
                            }

                            // extra stays null when the parameter is missing or is not valid JSON.
                            var extra: JSONObject? = null
                            val extraStr = uri.getQueryParameter("extra")
                            if (!f.v.t.X(extraStr)) {
                                try {
                                    extra = JSONObject(extraStr)
                                } catch (ignored: Exception) {
                                }

                            }
                            // Nothing is logged when either the host context or the app log
                            // dependency is absent.
                            HostContextHolder.hostContextDepend?.getApplicationContext()?.let { HostContextHolder.appLogDepend?.onEventV1(it, tag, category, label, value.toString(), extValue, extra) }
                        }
                    } catch (ignored: Exception) {
                    }

                }
            }
        }
    }

    /**
     * Same as the accept-type overload, but both accept type and capture are passed as empty
     * strings.
     */
    public override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        if (PatchProxy.proxy(arrayOf(uploadMsg), this, changeQuickRedirect, false, 917).isSupported) {
            return
        }
        if (activity !is AppCompatActivity) return
        uploadFragment.uploadMessage = uploadMsg
        uploadFragment.openFileChooser("", "")
    }

    /**
     * Passes both the accept type and the capture value through to the fragment.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: kotlin.String, capture: kotlin.String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uploadMsg, acceptType, capture), this, changeQuickRedirect, false, 919).isSupported) {
            return
        }
        if (activity !is AppCompatActivity) return
        uploadFragment.uploadMessage = uploadMsg
        uploadFragment.openFileChooser(acceptType, capture)
    }

    override fun getVideoLoadingProgressView(kitContainerApi: KitContainerApi): View? {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi), this, changeQuickRedirect, false, 920)
        return if (proxy.isSupported) {
            proxy.result as View?
        } else {
            // Builds a FrameLayout that fills its parent with a wrap-content ProgressBar centred
            // in it; returns null when the activity is not an AppCompatActivity.
            if (activity is AppCompatActivity) {
                val video = FrameLayout(activity)
                video.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val progressBar = ProgressBar(activity)
                val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER
                video.addView(progressBar, layoutParams)
                return video
            }
            null
        }
    }

    /**
     * Follows the onJsAlert rule; a denied prompt is cancelled, so no defaultValue or input is
     * returned to the page.
     */
    override fun onJsPrompt(kitContainerApi: KitContainerApi, url: kotlin.String?, message: kotlin.String?, defaultValue: kotlin.String?, result: JsPromptResult?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi, url, message, defaultValue, result), this, changeQuickRedirect, false, 921)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (isPromptAllowed(url)) {
            false
        } else {
            result?.cancel()
            true
        }
    }

    @TargetApi(21)
    override fun onShowFileChooser(kitContainerApi: KitContainerApi, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi, filePathCallback, fileChooserParams), this, changeQuickRedirect, false, 922)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Returning false without a chooser means filePathCallback is not taken over here.
        if (fileChooserParams == null) {
            return false
        }
        if (activity is AppCompatActivity) {
            // True signals that the fragment now owns filePathCallback and is responsible for
            // delivering the chosen URIs.
            uploadFragment.showFileChooser(activity, filePathCallback, fileChooserParams.getAcceptTypes())
        } else {
            return false
        }
        return true
    }

    /**
     * Unlike the other JavaScript dialogs, a denied beforeunload is confirmed rather than
     * cancelled, so the page is allowed to unload without asking the user.
     */
    override fun onJsBeforeUnload(kitContainerApi: KitContainerApi, url: kotlin.String?, message: kotlin.String?, result: JsResult?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(kitContainerApi, url, message, result), this, changeQuickRedirect, false, 913)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (isPromptAllowed(url)) {
            false
        } else {
            result?.confirm()
            true
        }
    }

    /**
     * Every console message is logged with its line number; only messages starting with the scheme
     * prefix are checked for a log event.
     */
    public override fun onConsoleMessage(kitContainerApi: KitContainerApi, consoleMessage: kotlin.String?, lineNumber: Int, sourceID: kotlin.String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kitContainerApi, consoleMessage, lineNumber, sourceID), this, changeQuickRedirect, false, 911).isSupported) {
            return
        }
        RifleLog.debug("h", consoleMessage + " -- line " + lineNumber)
        if (consoleMessage != null && consoleMessage.startsWith("bytedance://")) {
            processLogEvent(consoleMessage)
        }
    }

    /**
     * Dismisses whichever geolocation dialog, custom or fallback, is still referenced and showing;
     * neither path answers the callback.
     */
    override fun onGeolocationPermissionsHidePrompt(kitContainerApi: KitContainerApi) {
        if (PatchProxy.proxy(arrayOf(kitContainerApi), this, changeQuickRedirect, false, 925).isSupported) {
            return
        }

        if (geoDialogRef != null) {
            val dialog = geoDialogRef?.get()
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }

        if (geoAlertRef != null) {
            val dialog = geoAlertRef?.get()
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }


    /**
     * True only when both conditions hold; a null url denies even when allowAll is set.
     */
    private fun isPromptAllowed(url: kotlin.String?): Boolean {
        return url != null && allowAll
    }

    /**
     * Returns true only when a message was posted; empty text, a parse failure or another host
     * gives false. The Uri is handed on to the handler as it is, and handleMsg builds the event
     * from it.
     */
    private fun processLogEvent(message: kotlin.String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 918)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (TextUtils.isEmpty(message)) {
            return false
        }
        try {
            val uri = Uri.parse(message)
            if ("log_event" == uri.host) {
                // handled on the handler's thread in handleMsg
                val msg = handler.obtainMessage(1)
                msg.obj = uri
                handler.sendMessage(msg)
                return true
            }
        } catch (ignored: Exception) {
        }

        return false
    }
}
