package app.http.call;

import app.http.call.mime.TypedOutput;

import java.io.OutputStream;

import k.h0;
import l.n_2;
import l.q;
import l.v;
import l.x;

/**
 * Exposes h0 as a TypedOutput so it can be written as a request body.
 */
public final class ResponseBodyAdapter implements TypedOutput {

    public final h0 body;

    public ResponseBodyAdapter(h0 body) {
        this.body = body;
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        // An empty string is returned, not null, when b() gives null.
        return this.body.b() != null ? this.body.b().a_4 : "";
    }

    @Override
    public String transferEncoding() {
        return null;
    }

    @Override
    public void writeTo(OutputStream out) {
        x timeout = new x();
        v outputStream = n_2.d(out, timeout);
        q sink = new q(outputStream);

        // The sink is flushed before closing so buffered bytes reach out.
        body.e(sink);
        sink.flush();
        sink.close();
    }

    @Override
    public long length() {
        // Any failure reading the length reports -1.
        try {
            return body.a();
        } catch (Throwable e) {
            e.printStackTrace();
            return -1L;
        }
    }

}
