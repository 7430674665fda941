package app.ugc.aweme.carplay.core.feature.autoplay.event

/** Asks the main screen to quit the app. */
class ExitAppEvent
