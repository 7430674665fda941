/*
 * Marker interface that adds nothing to TransitionListener beyond its name.
 */
package app.flow.reducer

interface PlaybackStateObserver : TransitionListener
