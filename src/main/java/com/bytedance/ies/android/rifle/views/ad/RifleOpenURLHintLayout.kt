/*
 * Shows a header panel that offers to open an external URL, using the header handling of
 * HeaderFrameLayout. Assigning openUrlHintConfig checks the config; if it is accepted, the panel
 * is filled in, its buttons are wired and scrolling is enabled. Clicking open reports a jump;
 * clicking close collapses the header, reports the close and clears the config, which disables
 * scrolling again.
 */
package com.bytedance.ies.android.rifle.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.ad.IOpenUrlHintConfig
import com.bytedance.ies.android.rifle.views.HeaderFrameLayout

import sdk.hybrid.lib.app.base.util.OpenUrlHelper

class RifleOpenURLHintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : HeaderFrameLayout(
    context, attrs
), View.OnClickListener {
    init {
        headerId = R.id.rifle_ad_open_url_panel
    }

    var openUrlHintConfig: IOpenUrlHintConfig? = null
        set(value) {
            // Accepted only when tipsType is 1 and OpenUrlHelper reports that the URL can be
            // opened; any other value leaves null stored.
            if (value != null && value.tipsType == 1 &&
                OpenUrlHelper.canOpenUrl(value.openUrl)
            ) {
                // Reuses an existing header; otherwise, inflating with this layout as root
                // attaches the panel and returns this layout, so the lookups below search the
                // whole tree.
                val view = header ?: LayoutInflater.from(context).inflate(R.layout.rifle_layout_open_url_hint_view, this)
                view.findViewById<TextView>(R.id.rifle_ad_open_url_title).text = getOpenUrlTitle(value.scheme)
                view.findViewById<View>(R.id.rifle_ad_open_url_open).setOnClickListener(this)
                view.findViewById<View>(R.id.rifle_ad_open_url_close).setOnClickListener(this)
                canScroll = true
                field = value
            } else {
                this.canScroll = false
                field = null
            }
        }

    override fun getCanScaleContent(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rifle_ad_open_url_open -> openUrlHintConfig?.apply {
                openWithOpenUrl(openUrl)
                // The jump event is reported after the open attempt.
                onJumpEvent()
            }
            R.id.rifle_ad_open_url_close -> {
                collapse()
                openUrlHintConfig?.onCloseEvent()
                // Goes through the setter, which stores null and turns canScroll off.
                openUrlHintConfig = null
            }
        }
    }

    override var canScroll = false

    /** 标题中的应用名，scheme为空时使用默认名称 */
    private fun getOpenUrlTitle(schema: String?): String {
        // Example: a null or "" scheme puts the default app-name string into the title format;
        // "foo" would be inserted as is.
        val appName = if (schema == null || schema.isEmpty()) {
            resources.getString(R.string.rifle_open_url_default_app_name)
        } else {
            schema
        }
        return resources.getString(R.string.rifle_open_url_title, appName)
    }
}
