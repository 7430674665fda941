/*
 * Adds a reload button and debug defaults to the base activity. Entities opened here have external
 * font faces and long-press JS turned off before the base loader runs. The button replays
 * processUri with the original url and uri, and the screen finishes whenever it stops.
 */
package com.bytedance.sdk.bdlynx.container

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.bytedance.sdk.bdlynx.R
import lib.host.lynx.sdk.entity.BDLynxEntity

class RemoteDebugActivity : BDLynxActivity() {

    override fun openEntity(bdLynxEntity: BDLynxEntity) {
        bdLynxEntity.loadOption?.apply {
            enableExternalFontFace = false
            useLongPressJS = false
        }
        super.openEntity(bdLynxEntity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_remote_debug_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getCachedView(R.id.reload_button) as ImageButton).setOnClickListener {
            processUri(url, uri)
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
    }

    /**
     * A separate cache, because the override cannot reach the base class's private one.
     */
    private var viewCache2: HashMap<Int, View?>? = null

    override fun getCachedView(viewId: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        var view = viewCache2?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache2?.put(viewId, view)
        }
        return view
    }
}
