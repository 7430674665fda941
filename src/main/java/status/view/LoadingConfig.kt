/*
 * Holds display settings for a loading or status view, filled in through the nested Builder. Each
 * builder setter turns on one boolean flag and stores the values that go with it. String resources
 * are resolved against the application context when the setter runs.
 */
package status.view

import android.content.Context
import android.view.View

class LoadingConfig {
  var title: CharSequence? = null
  var subtitle: CharSequence? = null
  var text: String? = null
  var buttonText: String? = null
  var visible = false
  var dismissible = false
  var enabled = false
  var loading = false
  var minHeight = 0
  var clickListener: View.OnClickListener? = null
  var borderStyle: BorderStyle? = null
  var checked = false

  class Builder(context: Context) {
    val config: LoadingConfig = LoadingConfig()
    /**
     * Using the application context means the builder does not keep the context that was passed
     * in, such as an Activity.
     */
    val appContext: Context = context.applicationContext

    /**
     * The raw resource id goes into minHeight; nothing is resolved here.
     */
    fun setIcon(resId: Int) = apply { config.visible = true; config.minHeight = resId }

    fun setTitle(resId: Int) = apply { config.dismissible = true; config.title = appContext.getString(resId) }

    fun setDesc(resId: Int) = apply { config.enabled = true; config.subtitle = appContext.getString(resId) }

    /**
     * Style, label and listener are stored together, with checked marking that a button was
     * configured.
     */
    fun setButton(style: BorderStyle, resId: Int, listener: View.OnClickListener) = apply {
      config.checked = true
      config.borderStyle = style
      config.buttonText = appContext.getString(resId)
      config.clickListener = listener
    }
  }
}
