package app.ugc.aweme.carplay.core.feed.event

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Asks the main screen to show an ad's detail mask. */
class ShowAdDetailEvent(val aweme: Aweme?)
