package app.video.control

/**
 * Voice "back" (and the first step of a voice search): leave the secondary page for the first
 * level one.
 */
class NavigationEvent
