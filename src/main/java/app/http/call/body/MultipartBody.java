package app.http.call.body;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.http.call.mime.TypedOutput;

/**
 * A multipart/form-data body: each part under its name, files with their file names.
 */
public final class MultipartBody implements TypedOutput {
    private final String boundary = UUID.randomUUID().toString();
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public void addPart(String name, TypedOutput part) throws IOException {
        String fileName = part.fileName();
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"")
                + "\r\nContent-Type: " + part.mimeType() + "\r\n\r\n");
        part.writeTo(content);
        write("\r\n");
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        content.write(bytes, 0, bytes.length);
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long length() {
        return content.size() + boundary.length() + 6;
    }

    @Override
    public String transferEncoding() {
        return null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        content.writeTo(out);
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
