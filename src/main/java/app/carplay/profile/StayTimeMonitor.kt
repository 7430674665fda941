package app.carplay.profile

import android.os.SystemClock
import app.base.fragment.component.FragmentComponentAdapter

/**
 * A fragment component that measures each stay on the page, from resume to pause, and hands the
 * milliseconds to onStay.
 */
class StayTimeMonitor(private val onStay: (Long) -> Unit) : FragmentComponentAdapter() {
    private var resumedAt = -1L

    override fun resume() {
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun pause() {
        if (resumedAt < 0) return
        onStay(SystemClock.elapsedRealtime() - resumedAt)
        resumedAt = -1L
    }
}
