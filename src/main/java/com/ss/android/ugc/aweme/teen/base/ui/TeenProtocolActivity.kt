/*
 * Hosts TeenProtocolFragment under a title bar: onCreate sets the layout, attaches the fragment to
 * fragment_container, sets the agreement title and makes the back control finish the activity.
 * addFragment picks its transaction call by whether the container already holds a fragment, and
 * commits with f. Patched methods skip their body when PatchProxy reports the call handled.
 */
package com.ss.android.ugc.aweme.teen.base.ui

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import app.launch.ActivityHelper
import app.teen.mode.ui.TeenProtocolFragment
import f.l.a.a0

class TeenProtocolActivity : AmeSSActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun start(context: Context) {
            ActivityHelper.instance.startActivity(context, TeenProtocolActivity::class.java, emptyArray())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21545).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_mode_entrance_browse)
        val protoColFragment = TeenProtocolFragment()
        // A new fragment is created on every onCreate, so on recreation the restored container is
        // already filled and addFragment takes its else branch.
        addFragment(protoColFragment, true)
        val title = findViewById<DmtTextView>(R.id.tv_child_mode_car_play_container_title)
        title.text = getString(R.string.Teen_mode_agreenment_title)
        findViewById<FrameLayout>(R.id.btn_child_mode_car_play_setting_back).setOnClickListener {
            finish()
        }
    }

    private fun addFragment(fragment: TeenProtocolFragment, needAnim: Boolean) {
        // The boolean argument is handed to the patch proxy as a byte
        if (PatchProxy.proxy(arrayOf(fragment, (if (needAnim) 1 else 0).toByte()), this, changeQuickRedirect, false, 21546).isSupported) {
            return
        }
        // An empty container takes the i call with operation 1; an occupied one takes l, so the
        // new fragment goes to the same container.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction: a0 = f.l.a.a(supportFragmentManager)
            // Operation 1 adds the fragment to the container
            transaction.i(R.id.fragment_container, fragment, null, 1)
            // Each branch builds its own transaction from supportFragmentManager and commits it at
            // once.
            transaction.f()
        } else {
            val transaction: a0 = f.l.a.a(supportFragmentManager)
            transaction.l(R.id.fragment_container, fragment, null)
            transaction.f()
        }
    }

    override fun onStop() {
        super.onStop()
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
            }
        }
    }
}
