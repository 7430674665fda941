/*
 * Shows a ScanLoginFragment over a translucent mask. The screen can close in three ways: a tap on
 * the mask, an optional auto-close timer, or a SingletonHolder event. Each way logs its reason
 * ("click", "auto" or "voice") before finish. The title and delay from the intent extras are
 * passed into the fragment's arguments. LoginHelper.isQrCodeLoginShowing is true from onCreate
 * until onDestroy.
 */
package com.ss.android.ugc.aweme.carplay.account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.guide.ClickEventLogger
import app.guide.LoginHelper
import app.launch.DebugHooks
import app.launch.DialogNegotiator
import app.login.guide2.ScanLoginFragment
import app.login.guide2.SingletonHolder
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import f.l.a.a
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayQRCodeLoginActivity : AmeSSActivity() {

    private var viewCache: HashMap<Int, View?>? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val autoCloseTask = Runnable {
        ClickEventLogger.logCloseEvent("auto")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_qr_code_login)
        // The default title is used both when extras are null and when the key is absent.
        val title = intent.extras?.getString("carplay_login_title",
            resources.getString(R.string.default_login_title)
        ) ?: resources.getString(R.string.default_login_title)
        // If extras are null the delay is -1. If the key is missing, Bundle.getInt returns 0. In
        // either case no timer is posted. A value of 3000 closes the screen after 3000 ms.
        val autoCloseDelay = intent.extras?.getInt("carplay_login_auto_close_delay") ?: -1
        if (autoCloseDelay > 0) {
            mainHandler.postDelayed(autoCloseTask, autoCloseDelay.toLong())
        }
        findCachedView(R.id.translucent_mask)!!.setOnClickListener {
            ClickEventLogger.logCloseEvent("click")
            finish()
        }
        // A clickable container consumes taps inside the login area, so they do not fall through
        // to the mask and close the screen.
        findCachedView(R.id.login_fragment_container)!!.setOnClickListener(NoOpClickListener)
        // The delay is always a non-null Int here, so the fragment receives it even when it is -1
        // or 0.
        setSmartQRCodeLoginFragment(title, autoCloseDelay)
        LoginHelper.isQrCodeLoginShowing = true
    }

    override fun useFadeAnimation(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        DebugHooks.prepare()
        // Flush pending pre-draw listeners when the crash optimizer is initialized
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                // Errors are swallowed so onStop always completes.
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    private fun setSmartQRCodeLoginFragment(title: String?, autoCloseDelay: Number?) {
        val fragmentTag = "QR_CODE_LOGIN"
        a(supportFragmentManager).apply {
            // An existing fragment with this tag is reused, and its old arguments are replaced by
            // the new bundle.
            var instance = supportFragmentManager.findFragmentByTag(fragmentTag)
            if (instance == null) {
                instance = ScanLoginFragment()
            }
            val args = Bundle()
            args.putString("carplay_login_title", title)
            autoCloseDelay?.let { args.putInt("carplay_login_auto_close_delay", it.toInt()) }
            instance.arguments = args
            l(R.id.login_fragment_container, instance, fragmentTag)
        }.e()
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogNegotiator.onDismissReported(2)
        LoginHelper.isQrCodeLoginShowing = false
        // This runs on the Handler bound to the main looper that posted the task.
        mainHandler.removeCallbacks(autoCloseTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SingletonHolder) {
        ClickEventLogger.logCloseEvent("voice")
        finish()
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    fun findCachedView(id: Int): View? {
        // The map is created lazily on the first lookup. A null result is stored too, but it is
        // looked up again on the next call because null is treated as a miss.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
