package app.network.image.trace;

/**
 * The network call of an image load, as handed to the image trace listeners.
 */
public class CallState {
}
