/*
 * Shows a user profile on a car screen. initData copies five intent extras into fields and closes
 * the page when neither uid nor sec_uid is present. Otherwise initView places a fragment from
 * TeenModeFragmentFactory into the container, choosing by whether the uid is the current user's.
 * Most methods first ask PatchProxy with changeQuickRedirect and return early when isSupported.
 * initView relies on initData having filled userId and secUid. Finishing as task root opens the
 * carplay main URL.
 */
package com.ss.android.ugc.aweme.carplay.profile

import android.os.Bundle
import app.launch.ActivityHelper
import app.router.UrlRouter
import app.teen.mode.TeenModeFragmentFactory
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.profile.api.UserManager
import f.l.a.a

class CarPlayUserProfileActivity : AmeSSActivity() {
    var profileFrom: String? = null
    var videoId: String? = null
        private set
    var type: String? = null
        private set
    var userId: String? = null
        private set
    var secUid: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false,
                        12817).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_user_profile)
        initData()
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12818).isSupported) {
            return
        }
        userId = intent.getStringExtra("uid")
        type = intent.getStringExtra("type")
        videoId = intent.getStringExtra("video_id")
        profileFrom = intent.getStringExtra("profile_from")
        secUid = intent.getStringExtra("sec_uid")
        // At least one id is needed; a null uid and an empty sec_uid both count as missing.
        if (userId.isNullOrEmpty() && secUid.isNullOrEmpty()) {
            finish()
            // finish already opens the main URL for a task root. This branch covers a page that is
            // not the root but for which isLastCurrentActivityRef holds.
            if (ActivityHelper.instance.isLastCurrentActivityRef() && !isTaskRoot) {
                UrlRouter.getInstance().openUrlWithActivity(
                        this,
                        "aweme://main/carplay/"
                )
            }
            // Stops here so initView never runs without an id.
            return
        }
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12820).isSupported) {
            return
        }

        var fragment = supportFragmentManager.findFragmentByTag("USER_PROFILE")
        if (fragment == null) {
            val um = UserManager.inst()
            fragment = when {
                // Compared with ==, so when only sec_uid was given (userId null), the mode
                // fragment is chosen only if curUserId is null too.
                um.curUserId == userId -> TeenModeFragmentFactory.createModeFragment()
                else -> TeenModeFragmentFactory.createProfileFragment(userId, secUid)
            }
        }
        a(supportFragmentManager).apply {
            l(R.id.fragment_container, fragment, "USER_PROFILE")
        }.e()
    }

    override fun getAnalysis(): Analysis? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12822)
        if (result.isSupported) {
            return result.result as Analysis?
        }
        // Needs a numeric uid, so a page opened by sec_uid alone returns null.
        val longUserId = userId?.toLongOrNull() ?: return null
        return Analysis().setLabelName("others_homepage")
                .setExt_value(longUserId)
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12821).isSupported) {
            return
        }
        super.finish()
        // Opens the carplay main URL after closing when this activity was the root of its task.
        if (isTaskRoot) {
            UrlRouter.getInstance().openUrlWithActivity(
                    this,
                    "aweme://main/carplay/"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Returns without touching the view tree when EnterTransitionCrashOptimizer has no
        // context. Otherwise a failing pre-draw dispatch is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return
        }
        try {
            val observer = window.decorView.viewTreeObserver
            observer.dispatchOnPreDraw()
        } catch (throwable: Throwable) {
            // ignore
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
