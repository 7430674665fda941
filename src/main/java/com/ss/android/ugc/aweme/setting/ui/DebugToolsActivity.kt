package com.ss.android.ugc.aweme.setting.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity

/**
 * The debug tools page (aweme://test_setting): one row a tool, each opening its screen.
 */
class DebugToolsActivity : AmeSSActivity(), SettingItem.SettingClickCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_tools)
        findViewById<SettingItem>(R.id.item_fps_monitor).setOnSettingItemClickListener(this)
        findViewById<SettingItem>(R.id.item_flavor_setting).setOnSettingItemClickListener(this)
    }

    override fun onSettingItemClick(view: View?) {
        when (view?.id) {
            R.id.item_fps_monitor -> startActivity(Intent(this, FpsMonitorActivity::class.java))
            R.id.item_flavor_setting -> startActivity(Intent(this, FlavorSettingActivity::class.java))
        }
    }
}
