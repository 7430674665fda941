/*
 * One-shot layout listener that caps the fragment's contentText at the height it measured on the
 * first layout pass after registering.
 */
package app.carplay.report

import android.view.ViewTreeObserver

class MaxHeightLayoutListener(
    private val observer: ViewTreeObserver,
    private val fragment: ReportDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removes itself first, so the later height change doesn't run this again.
        observer.removeOnGlobalLayoutListener(this)
        fragment.contentText.maxHeight = fragment.contentText.measuredHeight
    }
}
