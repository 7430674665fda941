package app.net.model;

/**
 * The error of a failed request, as RequestHub's listener is told of it.
 */
public class RequestError {
}
