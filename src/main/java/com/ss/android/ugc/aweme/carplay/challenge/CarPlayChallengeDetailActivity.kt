/*
 * Hosts the car-mode challenge detail screen. onCreate reads the challenge id, name, related video
 * id, source and click reason from the intent. It then attaches a ChallengeDetailFragment built
 * from them, or reuses the one the fragment manager already restored. Without a challenge id the
 * screen finishes at once, the id also feeds the analytics label, and closing as the task root
 * returns to the car-play main page.
 */
package com.ss.android.ugc.aweme.carplay.challenge

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import carplay.challenge.ChallengeCloseClickListener
import carplay.challenge.ChallengeDetailFragment
import app.router.UrlRouter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * Tag used both to add the fragment and to find a restored copy after recreation.
 */
private const val CHALLENGE_DETAIL_FRAGMENT_TAG = "challenge_detail_fragment_tag"

class CarPlayChallengeDetailActivity : AmeSSActivity() {

    var challengeFrom: String? = null
    var challengeId: String? = null
    var awemeId: String? = null
    var enterpriseUid: String? = null
    var clickReason: Int = 0
    var challengeName: String? = null

    override fun finish() {
        super.finish()
        if (isTaskRoot) {
            UrlRouter.getInstance()
                    .openUrlWithActivity(this, "aweme://main/carplay/")
        }
    }

    /**
     * Yields null unless the id parses as a Long; for example "42" gives the label challenge with
     * ext value 42, while "abc" or null gives no analysis.
     */
    override fun getAnalysis(): Analysis? {
        return challengeId?.toLongOrNull()?.let {
            Analysis().setLabelName("challenge").setExt_value(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        findViewById<FrameLayout>(R.id.btn_car_play_setting_back).setOnClickListener(ChallengeCloseClickListener(this@CarPlayChallengeDetailActivity))
        intent?.apply {
            challengeId = getStringExtra("id")
            challengeName = getStringExtra("challenge_name")
            val currentChallengeIsHashtag = getBooleanExtra("extra_challenge_is_hashtag", false)
            awemeId = getStringExtra("aweme_id")
            challengeFrom = getStringExtra("extra_challenge_from")
            enterpriseUid = getStringExtra("extra_enterprise_challenge_uid")
            clickReason = getIntExtra("click_reason", 0)
        }

        if (challengeId.isNullOrEmpty()) {
            finish()
            return
        } else {
            // After recreation the restored fragment is found by tag and is already added, so only
            // a fresh instance gets added and the container never holds a duplicate.
            val fragment: Fragment = supportFragmentManager
                    .findFragmentByTag(CHALLENGE_DETAIL_FRAGMENT_TAG)
                    ?: ChallengeDetailFragment.newInstance(challengeName, challengeId, awemeId, challengeFrom, clickReason)
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction().also {
                if (!fragment.isAdded) it.add(R.id.fl_car_play_setting_container, fragment, CHALLENGE_DETAIL_FRAGMENT_TAG)
                it.commit()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Uses the same guarded pre-draw flush as the report screen, with errors ignored.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                val viewTreeObserver =
                    window.decorView.viewTreeObserver
                viewTreeObserver?.dispatchOnPreDraw()
            } catch (throwable: Throwable) {

            }
        }
    }
}
