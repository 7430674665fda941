/*
 * Text watcher that puts the current length of the edited text into the fragment's textLengthHint
 * view after every change.
 */
package app.carplay.report

import android.text.Editable
import android.text.TextWatcher

internal class CharCountWatcher(
    private val fragment: ReportDialogFragment
) : TextWatcher {
    /**
     * The before and during hooks do nothing, so only the finished text is counted.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val lengthHint = fragment.textLengthHint
        // A null editable shows "0".
        val lengthText = editable?.length?.toString() ?: "0"
        lengthHint.text = lengthText
    }
}
