package app.http.call;

import app.http.call.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Exposes OkHttp's RequestBody as a TypedOutput so it can be written as a request body.
 */
public final class ResponseBodyAdapter implements TypedOutput {

    public final RequestBody body;

    public ResponseBodyAdapter(RequestBody body) {
        this.body = body;
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        // An empty string is returned, not null, when contentType() gives null.
        return this.body.contentType() != null ? this.body.contentType().toString() : "";
    }

    @Override
    public String transferEncoding() {
        return null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));

        // The sink is flushed before closing so buffered bytes reach out.
        body.writeTo(sink);
        sink.flush();
        sink.close();
    }

    @Override
    public long length() {
        // Any failure reading the length reports -1.
        try {
            return body.contentLength();
        } catch (Throwable e) {
            e.printStackTrace();
            return -1L;
        }
    }

}
