/*
 * Shows a vertical list backed by a FpsRecordAdapter on the FPS record history screen.
 * initRecyclerView sets up the RecyclerView with a vertical LinearLayoutManager, a new adapter and
 * a horizontal divider, and it runs on create and again on each new intent. onStop dispatches
 * pending pre-draw callbacks when EnterTransitionCrashOptimizer has a context and ignores any
 * error.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.fps.FpsRecordAdapter
import app.ui.decor.ListDividerDecoration
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FpsHistoryActivity : AmeSSActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced by a fresh adapter each time initRecyclerView runs, so the list is rebuilt instead
     * of updated in place.
     */
    private var fpsRecordAdapter: FpsRecordAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.developer_fps_record_history)
        initRecyclerView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Rebinds the list with a new adapter whenever the activity is brought back with a new
        // intent.
        initRecyclerView()
    }

    override fun onStop() {
        super.onStop()
        // Flush pending pre-draw listeners before the activity stops
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                // Errors from the dispatch are swallowed so onStop finishes even if a listener
                // throws.
                window!!.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (_: Throwable) {
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.fps_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        )
        fpsRecordAdapter = FpsRecordAdapter()
        recyclerView.adapter = fpsRecordAdapter
        recyclerView.addItemDecoration(
                ListDividerDecoration(
                        this,
                        LinearLayoutManager.VERTICAL,
                        android.R.drawable.divider_horizontal_textfield
                )
        )
    }
}
