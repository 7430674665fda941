package app.http.call.mime;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bytes with a mime type that can be written, such as a request body.
 */
public interface TypedOutput {
    String fileName();

    String mimeType();

    long length();

    String transferEncoding();

    void writeTo(OutputStream out) throws IOException;

    /** The X-SS-STUB header's value for this body; none unless a body gives one. */
    default String ssStub() {
        return null;
    }
}
