package app.video.event

/**
 * Posted on the event bus when a voice command asks to close the video being shown.
 */
class CloseAwemeEvent
