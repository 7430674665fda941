package app.http.call.mime;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes with a mime type that can be read, such as a response body.
 */
public interface TypedInput {
    String mimeType();

    long length();

    InputStream stream() throws IOException;
}
