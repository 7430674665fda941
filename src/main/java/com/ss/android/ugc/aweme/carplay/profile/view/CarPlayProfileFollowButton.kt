/*
 * A horizontal, centered follow button that inflates its own layout and switches between a red and
 * a grey look through updateFollowState. Its text view is found once through findCachedView and
 * served from viewCache on later state changes. Each method first asks PatchProxy. When the result
 * reports isSupported, the method returns at once without running its own body, and findCachedView
 * returns the proxy's result.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import app.view.anim.DensityUtils
import java.util.HashMap

/**
 * Car Play关注按钮相关组件
 */
class CarPlayProfileFollowButton(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.compoent_follow_button, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Width fills the parent and height is the fixed buttonHeight; these params are set in
        // code after inflation.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight)
    }

    fun updateFollowState(isFollowed: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isFollowed) 1 else 0).toByte()), this, changeQuickRedirect, false, 12908).isSupported) {
            return
        }
        // True selects the red background with s10 text; false selects the grey background with
        // unfollow_tx_color. The drawable is parsed from XML again on every call.
        if (isFollowed) {
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_red_full_rectangular))
            (findCachedView(R.id.car_play_txt_follow) as TextView).setTextColor(resources.getColor(R.color.s10))
        } else {
            background = Drawable.createFromXml(resources, resources.getXml(R.drawable.bg_grey_full_rectangular))
            (findCachedView(R.id.car_play_txt_follow) as TextView).setTextColor(resources.getColor(R.color.unfollow_tx_color))
        }
    }

    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 12907)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry looks the same as an absent one, so an id not in the layout is searched for
        // again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val buttonHeight =
            DensityUtils.dpToPxInt(40)
    }
}
