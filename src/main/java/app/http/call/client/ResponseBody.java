package app.http.call.client;

import app.http.call.mime.TypedInput;

/**
 * A response body handed to the caller as it came.
 */
public interface ResponseBody extends TypedInput {
}
