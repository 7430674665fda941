/*
 * Provides an image view whose drawables mirror themselves in right-to-left layouts. Every
 * drawable present at construction, and each one later passed to setBackground or
 * setImageDrawable, gets setAutoMirrored(true).
 */
package com.bytedance.ies.bullet.ui.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class AutoRTLImageView : AppCompatImageView {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * If the proxy handles construction, none of the initial drawables are marked. The foreground
     * is read only on API 23 (M) and above, where getForeground exists; on older versions, only
     * the image and background are marked.
     */
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 3009).isSupported) {
            return
        }
        var d = getDrawable()
        var b = getBackground()
        var f = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getForeground() else null
        d?.setAutoMirrored(true)
        b?.setAutoMirrored(true)
        f?.setAutoMirrored(true)
    }
    public override fun setBackground(background: Drawable?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(background), this, changeQuickRedirect, false, 3010).isSupported) {
            return
        }
        // A null background still goes to super, and the safe call below then skips it.
        super.setBackground(background)
        background?.setAutoMirrored(true)
    }
    public override fun setImageDrawable(drawable: Drawable?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 3008).isSupported) {
            return
        }
        super.setImageDrawable(drawable)
        drawable?.setAutoMirrored(true)
    }
}
