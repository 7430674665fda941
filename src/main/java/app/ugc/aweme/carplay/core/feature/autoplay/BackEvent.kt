package app.ugc.aweme.carplay.core.feature.autoplay

/** Back was asked for from outside the screen (a key or a voice command); the main screen quits when nothing is open. */
class BackEvent
