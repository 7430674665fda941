/*
 * A compound row view that inflates its own layout into itself and reads title, subtitle and
 * avatar from XML attributes in the constructor. It pushes those values into its child views once
 * inflation finishes. Only the attribute-set constructor exists, so the view is built from layout
 * XML or with explicit attrs.
 */
package com.ss.android.ugc.aweme.teen.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class TeenDescItem : RelativeLayout {

    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var avatar: Drawable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The layout is inflated before attributes are read, so the child views already exist when
        // onFinishInflate runs.
        inflate(context, R.layout.compliance_item_teen_open, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeenDescItem)
        title = typedArray.getString(R.styleable.TeenDescItem_title)
        subtitle = typedArray.getString(R.styleable.TeenDescItem_subtitle)
        avatar = typedArray.getDrawable(R.styleable.TeenDescItem_avatar)
        // Values are copied into fields before recycling, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21566).isSupported) {
            return
        }
        super.onFinishInflate()

        findViewById<DmtTextView>(R.id.teen_open_desc_title).text = title
        findViewById<DmtTextView>(R.id.teen_open_desc_subtitle).text = subtitle
        findViewById<ImageView>(R.id.teen_open_desc_avatar).setImageDrawable(avatar)
    }

    /**
     * Sets the avatar child directly, without updating the avatar field.
     */
    fun setImageResource(resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 21564).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.teen_open_desc_avatar).setImageResource(resId)
    }
}
