package app.channel.client.impl;

import app.http.call.client.Client;
import app.http.call.client.Request;
import app.http.call.mime.TypedByteArray;
import app.http.call.model.RawResponse;
import app.net.client.DefaultClient;
import app.util.http.HttpStatusException;
import app.util.net.PostClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A PostClient that sends each post straight with a DefaultClient, through no filters.
 */
public class ApiConfig implements PostClient {

    @Override
    public String doPost(int priority, int maxLength, String url, byte[] body, String contentEncoding, String contentType) throws Exception {
        return read(send(new DefaultClient(), request(priority, url, body, contentEncoding, contentType)), maxLength);
    }

    static Request request(int priority, String url, byte[] body, String contentEncoding, String contentType) {
        String mimeType = contentType != null ? contentType : "application/octet-stream";
        Request.Builder builder = new Request.Builder().url(url)
                .method("POST", new TypedByteArray(mimeType, body != null ? body : new byte[0]))
                .priority(priority);
        if (contentEncoding != null) {
            builder.addHeader("Content-Encoding", contentEncoding);
        }
        return builder.build();
    }

    static RawResponse send(Client client, Request request) throws IOException {
        return client.execute(request);
    }

    /** The body as UTF-8 text; a status outside 2xx or a body over maxLength bytes is thrown. */
    static String read(RawResponse response, int maxLength) throws IOException {
        if (response == null) {
            throw new IOException("no response");
        }
        if (!response.isSuccessful()) {
            throw new HttpStatusException(response.status, response.reason);
        }
        if (response.body == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = response.body.stream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (maxLength > 0 && out.size() > maxLength) {
                    throw new IOException("response longer than " + maxLength + " bytes");
                }
            }
        }
        return out.toString("UTF-8");
    }
}
