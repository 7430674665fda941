package app.http.call.metadata;

/**
 * What a response carries beside its body; Response takes it and keeps nothing of it.
 */
public class ResponseMetadata {
}
