package app.http.call.body;

import app.http.call.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

/**
 * A form body ("application/x-www-form-urlencoded"): the fields of a @FormUrlEncoded method, as
 * name=value pairs joined by '&'.
 */
public final class StreamBody implements TypedOutput {
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public void addField(String name, boolean encodeName, String value, boolean encodeValue) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (value == null) {
            throw new NullPointerException("value");
        }
        try {
            if (content.size() > 0) {
                content.write('&');
            }
            content.write((encodeName ? URLEncoder.encode(name, "UTF-8") : name).getBytes("UTF-8"));
            content.write('=');
            content.write((encodeValue ? URLEncoder.encode(value, "UTF-8") : value).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public long length() {
        return content.size();
    }

    @Override
    public String transferEncoding() {
        return null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.toByteArray());
    }
}
