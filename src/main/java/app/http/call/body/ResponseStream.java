package app.http.call.body;

import app.http.call.mime.TypedInput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A response body that is read as a stream, as it arrives.
 */
public class ResponseStream implements TypedInput {
    private final TypedInput body;

    public ResponseStream(TypedInput body) {
        this.body = body;
    }

    @Override
    public String mimeType() {
        return body.mimeType();
    }

    @Override
    public long length() {
        return body.length();
    }

    @Override
    public InputStream stream() throws IOException {
        return body.stream();
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public String readText() throws IOException {
        try (InputStream in = body.stream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
