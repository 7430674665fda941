package base.toast

import android.content.Context
import android.widget.Toast

object ToastMaker {
    @JvmStatic
    fun makeText(context: Context?, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun makeText(context: Context?, resId: Int): Toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
}
