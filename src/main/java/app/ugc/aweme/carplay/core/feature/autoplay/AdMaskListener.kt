package app.ugc.aweme.carplay.core.feature.autoplay

import android.app.Activity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout

/** The ad mask's listener for the screen that shows it, with the ad it shows. */
class AdMaskListener(val activity: Activity, val aweme: Aweme) : AdAwemeLayout.AdListener
