package com.ss.android.ugc.aweme.search.ui

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.tracking.PageTracker

/**
 * Measures how long the page is resumed; each pause reports that stay time from enterFrom when
 * reportOnPause is set.
 */
class AnalysisStayTimeFragmentComponent(page: LifecycleOwner, private val reportOnPause: Boolean) :
    LifecycleEventObserver {

    var enterFrom: String? = null
    private var resumedAt = -1L

    init {
        page.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumedAt = SystemClock.elapsedRealtime()
            Lifecycle.Event.ON_PAUSE -> {
                if (resumedAt < 0) return
                val stayTime = SystemClock.elapsedRealtime() - resumedAt
                resumedAt = -1L
                if (reportOnPause) {
                    PageTracker.reportStayTime(enterFrom, stayTime)
                }
            }
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> {
            }
        }
    }
}
