package base.toast

import android.content.Context
import android.widget.Toast

object ToastMaker {
    @JvmStatic
    fun makeText(context: Context?, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
