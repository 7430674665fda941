package common.uikit.toast

import android.content.Context
import android.widget.Toast

object Toaster {
    @JvmStatic
    fun make(context: Context?, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
