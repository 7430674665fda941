/*
 * Limit listener that asks the fragment to show its maximum-length hint once input reaches the
 * limit.
 */
package app.carplay.report

class ReportLengthHintCallback(
    private val fragment: ReportDialogFragment
): LengthLimitFilter.OnLimitListener {
    override fun onLimitReached() {
        fragment.showMaxInputLengthHint()
    }
}
