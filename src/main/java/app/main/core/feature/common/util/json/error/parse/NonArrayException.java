package app.main.core.feature.common.util.json.error.parse;

import app.main.core.feature.common.util.json.error.ResponseException;

/**
 * A list was asked for and the response holds no JSON array there.
 */
public class NonArrayException extends ResponseException {
    public NonArrayException() {
        super("response is not an array");
    }
}
