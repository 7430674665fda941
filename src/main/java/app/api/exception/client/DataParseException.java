package app.api.exception.client;

/**
 * A response body that could not be decoded into its model.
 */
public class DataParseException extends RuntimeException {
    public DataParseException(Throwable cause) {
        super(cause);
    }
}
