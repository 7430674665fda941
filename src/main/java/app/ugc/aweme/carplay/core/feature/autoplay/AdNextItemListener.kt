package app.ugc.aweme.carplay.core.feature.autoplay

import android.app.Activity
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout

/** Moves the screen that shows the ad mask on to the next item. */
class AdNextItemListener(val activity: Activity) : AdAwemeLayout.NextItemListener
