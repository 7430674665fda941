package app.main.core.feature.common.util.json.error.parse;

import app.main.core.feature.common.util.json.error.ResponseException;

/**
 * The server answered with no body.
 */
public class EmptyResponseException extends ResponseException {
    public EmptyResponseException() {
        super("empty response");
    }
}
