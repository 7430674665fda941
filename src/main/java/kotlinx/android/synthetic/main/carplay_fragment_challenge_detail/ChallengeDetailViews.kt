package kotlinx.android.synthetic.main.carplay_fragment_challenge_detail

import android.widget.TextView
import carplay.challenge.ChallengeDetailFragment
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/**
 * The views of carplay_fragment_challenge_detail that ChallengeDetailFragment reads by id name,
 * each looked up in the fragment's view by R.id.
 */
val ChallengeDetailFragment.challenge_cover: RemoteImageView get() = findViewById(R.id.challenge_cover)
val ChallengeDetailFragment.tv_challenge_name: TextView get() = findViewById(R.id.tv_challenge_name)
val ChallengeDetailFragment.tv_challenge_count: TextView get() = findViewById(R.id.tv_challenge_count)
val ChallengeDetailFragment.tv_challenge_description: TextView get() = findViewById(R.id.tv_challenge_description)
val ChallengeDetailFragment.statusView: DmtStatusView get() = findViewById(R.id.status_view)
