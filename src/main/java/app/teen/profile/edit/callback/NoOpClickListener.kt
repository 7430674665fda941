/*
 * Click listener with an empty onClick; the instance field gives one shared object for reuse.
 */
package app.teen.profile.edit.callback

import android.view.View

/**
 * 空点击监听
 */
class NoOpClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        // do nothing
    }

    companion object {
        @JvmField
        val instance = NoOpClickListener()
    }

}
