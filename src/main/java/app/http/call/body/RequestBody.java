package app.http.call.body;

import app.http.call.mime.TypedOutput;

/**
 * The body of a request, written out as it is sent.
 */
public interface RequestBody extends TypedOutput {
}
