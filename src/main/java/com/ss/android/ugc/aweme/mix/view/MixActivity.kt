/*
 * Hosts the mix feed screen. onCreate inflates the layout, wires the back image to a
 * MixBackClickListener and puts a MixFeedFragment into the mix_fragment container under the tag
 * "MIX", with the intent extras as its arguments; an existing fragment with that tag is reused. A
 * back press stops playback through PlayerController and passes the class name of that fragment.
 * CarPlay report events go to ReportFlow only while the activity is in front. Most methods first
 * ask PatchProxy whether changeQuickRedirect takes over the call, and return if it does.
 */
package com.ss.android.ugc.aweme.mix.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bytedance.common.utility.Logger
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import app.feed.mix.ui.MixBackClickListener
import app.feed.mix.ui.MixFeedFragment
import app.mix.base.PagedLoader
import app.carplay.dialog.CarplayPlaybackControl
import app.carplay.report.CarPlayReportEvent
import app.carplay.report.ReportFlow
import app.flow.reducer.PlayerController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MixActivity : AmeSSActivity(), CarplayPlaybackControl {
    /**
     * Cache from view id to view, created on first use, so findViewById runs once per id while it
     * finds a view; a stored null counts as a miss and is looked up again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    override fun onBackPressed() {
        // When the redirect reports the call as supported, it has handled the call, so the default
        // back handling is skipped too.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17892).isSupported) {
            return
        }
        super.onBackPressed()
        val fragment = supportFragmentManager.findFragmentByTag("MIX")
        // Stays empty when no fragment with the tag is attached, so playback is still stopped.
        var fragmentName = ""
        if (fragment != null) {
            fragmentName = fragment.javaClass.simpleName
        }
        PlayerController.stop(true, fragmentName)
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17889).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mix)
        // The back button and fragment setup run only when no redirect claims this step; otherwise
        // only the bare layout is shown.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17890).isSupported) {
            (if (PatchProxy.isSupport(arrayOf(R.id.mix_activity_back), this, changeQuickRedirect, false, 17891)) PatchProxy.accessDispatch(arrayOf(R.id.mix_activity_back), this, changeQuickRedirect, false, 17891) else {
                if (viewCache == null) {
                    viewCache = HashMap()
                }
                var view: View? = viewCache!![R.id.mix_activity_back]
                if (view == null) {
                    view = findViewById(R.id.mix_activity_back)
                    viewCache!![R.id.mix_activity_back] = view
                }
                view
            } as ImageView).setOnClickListener(MixBackClickListener(this))
            val fragmentManager = supportFragmentManager
            val mixFeedTag = "MIX"
            // After recreation the fragment manager restores the tagged fragment, which is found
            // and reused here; only a newly built one registers its presenter for mob logging.
            var fragment = fragmentManager.findFragmentByTag(mixFeedTag)
            if (fragment == null) {
                val mixFeedFragment = MixFeedFragment()
                fragment = mixFeedFragment
                // Register mob logging for the newly created fragment
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), mixFeedFragment, MixFeedFragment.changeQuickRedirect, false, 17897).isSupported) {
                    (mixFeedFragment.presenter as PagedLoader).registerMob()
                    Logger.d("MixFragment", "mob on registered")
                }
            }
            fragment.arguments = intent.extras
            val transaction = fragmentManager.beginTransaction()
            // replace swaps out whatever is in mix_fragment; commit is asynchronous, so the
            // fragment is attached after onCreate returns.
            transaction.replace(R.id.mix_fragment, fragment, mixFeedTag)
            transaction.commit()
        }
    }
    /**
     * EventBus delivers this on the main thread; the event is dropped unless the activity is in
     * front and the aweme has a non-empty aid and authorUid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(carPlayReportEvent: CarPlayReportEvent) {
        if (PatchProxy.proxy(arrayOf(carPlayReportEvent), this, changeQuickRedirect, false, 17887).isSupported) {
            return
        }
        if (isFront()) {
            val aweme = carPlayReportEvent.aweme
            if (aweme == null || TextUtils.isEmpty(aweme.aid) || TextUtils.isEmpty(aweme.authorUid)) {
                Logger.e("MixActivity", "onEvent: CarPlayReportEvent null params detected")
            } else {
                ReportFlow.startReport(aweme, carPlayReportEvent, this)
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer holds a context; any
        // throwable it raises is caught, so onStop always completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (th: Throwable) {
            }
        }
    }
    override fun setMuted(z: Boolean) {}
    override fun isMuted(): Boolean {
        return false
    }
    override fun isPlaying(): Boolean {
        return false
    }
    override fun setPlaying(z: Boolean) {}
}
