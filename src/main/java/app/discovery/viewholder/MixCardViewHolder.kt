/*
 * Holds the views of one mix card row, found once at construction, together with the bound aweme,
 * the item listener and the page name used in reports. MixCardClickListener reads aweme, listener
 * and fromPage on tap. isMixEntryVisible and reportMixShow work from whatever aweme is bound at
 * call time.
 */
package app.discovery.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.listener.AwemeItemListener
import app.mix.compilation.CompilationReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

class MixCardViewHolder(itemView: View, val listener: AwemeItemListener?, val fromPage: String?) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView
    val coverImage: RemoteImageView = itemView.findViewById(R.id.discovery_cover)
    val mixTagView: TextView = itemView.findViewById(R.id.discovery_mix_tag)
    val descView: TextView = itemView.findViewById(R.id.discovery_item_desc)
    val authorAvatar: AvatarImageView = itemView.findViewById(R.id.discovery_author_avatar)
    val authorNameView: TextView = itemView.findViewById(R.id.discovery_author_name)
    val diggCountView: TextView = itemView.findViewById(R.id.discovery_digg_count)
    /**
     * The setter only stores the value and refreshes no view.
     */
    var aweme: Aweme? = null
        set(value) {
            field = value
        }

    fun isMixEntryVisible(): Boolean {
        // Robust hot-fix hook: a loaded patch may replace this method
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15246)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val aweme = aweme ?: return false
        // All four must hold: a mix aweme whose entry is not hidden and whose mixInfo exists with
        // mixType 0; any other mixType, such as 1, gives false.
        return aweme.isMixAweme && !aweme.hideMixEntry && aweme.mixInfo != null && aweme.mixInfo.mixType == 0
    }

    fun reportMixShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15247).isSupported) {
            return
        }
        // Reports even when no aweme is bound, then with an empty mix id, and never checks
        // isMixAweme.
        val mixId = aweme?.mixId ?: ""
        CompilationReporter.reportCompilationEvent(
            "compilation_show",
            mixId,
            "discover",
            fromPage
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
