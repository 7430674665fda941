package app.track.event;

/**
 * The tracking event that a tracking request carries.
 */
public class AdEventDetail extends TrackEvent {
}
