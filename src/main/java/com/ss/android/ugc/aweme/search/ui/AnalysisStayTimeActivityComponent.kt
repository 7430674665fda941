package com.ss.android.ugc.aweme.search.ui

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.tracking.PageTracker

/**
 * Observes an activity's lifecycle and reports the time between each resume and pause as the stay
 * time of pageName.
 */
class AnalysisStayTimeActivityComponent : LifecycleObserver {
    var pageName: String? = null
    private var resumedAt = -1L

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumedAt = SystemClock.elapsedRealtime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (resumedAt < 0) return
        PageTracker.reportStayTime(pageName, SystemClock.elapsedRealtime() - resumedAt)
        resumedAt = -1L
    }
}
