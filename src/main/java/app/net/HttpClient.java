/*
 * Abstract HTTP transport whose subclasses supply post and get. DEFAULT starts as a client that
 * rejects every call, and the field can be reassigned because it is not final. sendData optionally
 * gzips the body, puts Content-Encoding and Content-Type headers into a new header map, and hands
 * the result to post with an empty Options.
 */
package app.net;

import common.util.AdUtils;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class HttpClient {
    public static HttpClient DEFAULT = new UnsupportedHttpClient();
    public static class Options {
    }

    public abstract String post(String strURL, byte[] body, Map<String, String> callOptions, Options options) throws ResponseException;
    public abstract String get(String strURL, Map<String, String> callOptions, Options options) throws ResponseException, IOException;
    /**
     * The base version returns null without sending anything; subclasses can override it.
     */
    public byte[] sendBinary(String urlText, byte[] body, Map<String, String> callOptions, Options options) {
        return null;
    }

    @SneakyThrows
    public String sendData(final String urlText, final byte[] body, boolean isGzip, final String contentType, boolean keepContentType) {
        byte[] processedBody = body;
        Map<String, String> callOptions = new HashMap<>();

        if (isGzip) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            GZIPOutputStream gzipOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream(8192);
                gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(body);
                // Closing the gzip stream writes the remaining compressed data and trailer before
                // the bytes are read out, and nulling the reference keeps the finally block from
                // closing it a second time.
                gzipOutputStream.close();
                gzipOutputStream = null;
                processedBody = byteArrayOutputStream.toByteArray();
                callOptions.put("Content-Encoding", "gzip");
            } catch (Exception e) {
                // A compression failure surfaces as ResponseException with response code 0 and the
                // cause's message.
                ResponseException ex = new ResponseException(0, e.getMessage());
                throw ex;
            } finally {
                if (gzipOutputStream != null) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable ex) {
                    }
                }
            }
        }

        // Content-Type is added only when AdUtils.isEmpty returns false for the given type.
        if (!AdUtils.isEmpty(contentType)) {
            callOptions.put("Content-Type", contentType);
        }

        return post(urlText, processedBody, callOptions, new Options());
    }
}
