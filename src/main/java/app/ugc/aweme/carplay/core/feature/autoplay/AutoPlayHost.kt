package app.ugc.aweme.carplay.core.feature.autoplay

import app.carplay.dialog.CarplayPlaybackControl

/**
 * A screen that plays the feed on its own: whether it plays now and whether it is muted. The feed
 * panels reach it as their activity's CarplayPlaybackControl.
 */
interface AutoPlayHost : CarplayPlaybackControl
