/*
 * Shared focus listener that passes a view to KeyboardUtils.hideKeyboard when it loses focus;
 * gaining focus does nothing.
 */
package app.carplay.report

import android.view.View
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

object KeyboardHideOnFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(v)
        }
    }
}
