package app.http.call.body;

import app.http.call.mime.TypedByteArray;

/**
 * A request body of the given bytes and content type.
 */
public class ByteArrayRequestBody extends TypedByteArray implements RequestBody {
    public ByteArrayRequestBody(String contentType, byte[] bytes) {
        super(contentType, bytes);
    }
}
