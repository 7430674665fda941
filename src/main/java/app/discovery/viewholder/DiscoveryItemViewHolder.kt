/*
 * Binds one discovery item row. The init block looks up the cover, description, hotspot and stat
 * views once. loadContent, run by the base class's onStop when the fragment context is checked,
 * reports a compilation_show event for this row.
 */
package app.discovery.viewholder

import android.view.View
import android.widget.TextView
import app.mix.compilation.CompilationReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import feed.discovery.learning.callback.Checkable

class DiscoveryItemViewHolder(itemView: View,
                              fragmentContext: Checkable,
                              val pageSource: String?) : BaseDiscoveryViewHolder(itemView, fragmentContext) {
    val rootView: View
    var coverView: RemoteImageView
    var descView: TextView
    var hotspotView: TextView
    /**
     * Set from outside; it is read by loadContent here and by AlbumCardClickListener for its click
     * event, and stays null until assigned.
     */
    var mixId: String? = null
    var statView: TextView

    init {
        rootView = itemView
        coverView = itemView.findViewById(R.id.discovery_item_card)
        descView = itemView.findViewById(R.id.discovery_item_desc)
        hotspotView = itemView.findViewById(R.id.discovery_item_hotspot)
        statView = itemView.findViewById(R.id.discovery_item_stat)
    }

    override fun loadContent() {
        // Robust hot-fix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15253).isSupported) {
            return
        }
        // pageSource passes through unchanged as the report's last argument, the same way
        // AlbumCardClickListener passes it.
        CompilationReporter.reportCompilationEvent(
            "compilation_show",
            mixId,
            "discover",
            pageSource
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
