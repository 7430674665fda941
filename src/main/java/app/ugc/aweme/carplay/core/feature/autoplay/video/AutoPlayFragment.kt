package app.ugc.aweme.carplay.core.feature.autoplay.video

import androidx.fragment.app.Fragment

/** A menu page that plays videos by itself; while one is shown, the main screen reports that it plays. */
open class AutoPlayFragment : Fragment()
