/*
 * Shows one music detail page on a car screen. Extras from the starting intent are read lazily,
 * and a MusicDetailFragment is placed in the container; the page closes when no music id came in.
 * start and startWithAweme put the extras that the lazy fields read back. Most methods first ask
 * PatchProxy with changeQuickRedirect and a fixed number, then return its result or return early
 * when isSupported. Finishing as task root opens the carplay main URL.
 */
package com.ss.android.ugc.aweme.carplay.music

import android.content.Context
import android.os.Bundle
import app.carplay.music.ui.MusicDetailFragment
import app.launch.ActivityHelper
import app.router.UrlRouter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import f.l.a.a

class CarPlayMusicDetailActivity : AmeSSActivity() {
    /**
     * A missing intent or extra yields an empty string, which initView treats as a reason to close
     * the page.
     */
    private val musicIdLazy: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("id") ?: "" }
    private val awemeId: String by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("aweme_id") ?: "" }
    private val musicFrom: String by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("extra_music_from") ?: "" }
    /**
     * Falls back to 0 when the intent or the extra is absent.
     */
    private val clickReason: Int by lazy(LazyThreadSafetyMode.NONE) { intent?.getIntExtra("click_reason", 0) ?: 0 }

    fun getMusicId(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12771)
        return if (result.isSupported) result.result as String else musicIdLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
                        12770).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12772).isSupported) {
            return
        }
        // With an empty id there is nothing to show, so the activity finishes at once.
        if (getMusicId().isEmpty()) {
            finish()
        } else {
            // Reuses a fragment already held under FRAGMENT_TAG, such as one restored after
            // recreation, rather than building a second one.
            var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment == null) {
                fragment = MusicDetailFragment.newInstance(getMusicId(), musicFrom, clickReason)
            }
            fragment.userVisibleHint = true
            a(supportFragmentManager).apply {
                l(R.id.fl_car_play_setting_container, fragment, FRAGMENT_TAG)
            }.e()
        }
    }

    override fun getAnalysis(): Analysis? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12779)
        if (result.isSupported) {
            return result.result as Analysis?
        }
        // Both ids must parse as Long. For example, id "42" opened through start has an empty
        // awemeId, so null is returned.
        val musicIdLong = getMusicId().toLongOrNull() ?: return null

        val id = awemeId.toLongOrNull() ?: return null

        return Analysis().setLabelName("single_song").setExt_value(musicIdLong).setValue(id)
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12778).isSupported) {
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
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return
        }
        try {
            // Forces a pre-draw dispatch on the decor view. Any throwable is swallowed, so onStop
            // cannot fail here.
            val observer = window.decorView.viewTreeObserver
            observer.dispatchOnPreDraw()
        } catch (throwable: Throwable) {
            // ignore
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val FRAGMENT_TAG = "music_detail_fragment_tag"

        fun start(context: Context, musicId: String, from: String, clickReason: Int) {
            if (PatchProxy.proxy(arrayOf(context, musicId, from, clickReason), this, changeQuickRedirect,
                            false, 12762).isSupported) {
                return
            }
            ActivityHelper.instance.startActivity(
                    context, CarPlayMusicDetailActivity::class.java,
                    arrayOf("id" to musicId, "extra_music_from" to from, "click_reason" to clickReason)
            )
        }

        /** Opens the music of the given video ("aweme_id"). */
        fun startWithAweme(context: Context, musicId: String, awemeId: String) {
            // Only this entry point sets aweme_id, which getAnalysis needs. musicFrom stays empty
            // and clickReason stays 0.
            ActivityHelper.instance.startActivity(
                    context, CarPlayMusicDetailActivity::class.java,
                    arrayOf("id" to musicId, "aweme_id" to awemeId)
            )
        }

    }
}
