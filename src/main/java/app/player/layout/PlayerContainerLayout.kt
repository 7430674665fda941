/*
 * FrameLayout created from a Context only, with null attributes and default style 0, adding no
 * behaviour.
 */
package app.player.layout

import android.content.Context
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect

class PlayerContainerLayout(context: Context) : FrameLayout(context,null,0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
