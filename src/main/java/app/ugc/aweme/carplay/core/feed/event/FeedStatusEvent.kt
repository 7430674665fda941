package app.ugc.aweme.carplay.core.feed.event

/** A change of the feed's state, by number (28: an ad mask is shown over the feed). */
class FeedStatusEvent(val status: Int)
