/*
 * Shows the teen mode entrance screen: onCreate inflates the layout, then initView sets up the
 * policy text and two buttons whose click handling goes to listener classes given this activity.
 * The policy sentence gets a span and a link color over the protocol phrase when that phrase is
 * found inside it. Each patched method first asks PatchProxy, with its own id, whether a
 * registered redirect handles the call, and returns early if so. Destroying the screen reports to
 * DialogNegotiator.
 */
package com.ss.android.ugc.aweme.teen.base.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.bytedance.ies.dmt.ui.widget.DmtButton
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import app.launch.ActivityHelper
import app.launch.DialogNegotiator
import app.teen.mode.ui.TeenEntranceCloseListener
import app.teen.mode.ui.TeenEntranceFinishListener
import app.teen.mode.ui.TeenProtocolSpan

class TeenEntranceActivity : AmeSSActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun startTeenEntranceActivity(context: Context) {
            // Starts the screen through ActivityHelper with an empty argument array.
            ActivityHelper.instance.startActivity(context, TeenEntranceActivity::class.java, emptyArray())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the redirect reports the call as supported, super.onCreate and all layout setup are
        // skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21537).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_teen_entrance)
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21535).isSupported) {
            return
        }
        initPrivacyPolicyText()
        findViewById<DmtButton>(R.id.btn_lock_to_set).setOnClickListener(TeenEntranceFinishListener(this))
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(TeenEntranceCloseListener(this))
    }

    private fun initPrivacyPolicyText() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21540).isSupported) {
            return
        }
        val textView = findViewById<DmtTextView>(R.id.teenPolicyTv)
        val text = getString(R.string.Teen_mode_Details_6)
        val protocolText = getString(R.string.Teen_mode_window_2)
        val privacyPolicy = SpannableString(text)
        // The search is case-sensitive; for example, text "Read the Teen protocol" with phrase
        // "Teen protocol" gives index 9 and end 22.
        val index = text.indexOf(protocolText, 0, false)
        // A phrase at index 0, or one not found (-1), leaves the sentence with no spans and no
        // link movement.
        if (index > 0) {
            val end = protocolText.length + index
            privacyPolicy.setSpan(TeenProtocolSpan(this), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyPolicy.setSpan(
                ForegroundColorSpan(f.h.b.a.c(this, R.color.link3)), index, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This is set only when spans were added, so taps on the phrase are routed through the
            // link movement method.
            textView.movementMethod = LinkMovementMethod()
        }
        textView.text = privacyPolicy
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21539).isSupported) {
            return
        }
        super.onDestroy()
        DialogNegotiator.onDismissReported(1)
    }

    override fun onStop() {
        super.onStop()
        // A pre-draw pass is forced only when EnterTransitionCrashOptimizer has a context; any
        // Throwable is swallowed so onStop always completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
            }
        }
    }
}
