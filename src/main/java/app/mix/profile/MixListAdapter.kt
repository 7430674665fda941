package app.mix.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.track.holder.BaseAwemeAdapter
import app.mix.compilation.CompilationReporter
import app.mix.model.MixInfo
import app.util2.ComponentResolver
import com.ss.android.ugc.aweme.R
import video.flow.VideoPlayFlow

/**
 * The mixes of a user's profile, one card each; a tap opens the mix's page.
 */
class MixListAdapter(private val uid: String) : BaseAwemeAdapter<MixInfo>() {

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_mix, parent, false)
        return MixViewHolder(view)
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mixHolder = holder as MixViewHolder
        val mixInfo = mItems[position]
        val updatedTo = mixInfo.statis?.updatedToEpisode ?: 0L
        mixHolder.name.text = mixHolder.itemView.context.getString(
            R.string.video_text_mix_updated_to, mixInfo.mixName, updatedTo.toString()
        )
        mixHolder.itemView.setOnClickListener {
            CompilationReporter.sendCompilationEvent(mixInfo.mixId, "others_homepage", "click_compilation")
            VideoPlayFlow.openMixPage(
                ComponentResolver.getActivity(it.context),
                mixInfo.mixName,
                mixInfo.mixId,
                updatedTo,
                mixInfo.statis?.currentEpisode ?: 0L,
                uid,
                "others_homepage",
                -1,
                null
            )
        }
    }

    class MixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_profile_mix_name)
    }
}
