package app.net.http.stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Reading and closing response bodies. */
public class StreamUtils {
    /**
     * Reads the stream (gunzipped when gzip) to its end, or to maxLength bytes when that is
     * positive; realLength[0] is the count read.
     */
    public static byte[] readFully(boolean gzip, int maxLength, InputStream stream, int[] realLength) throws IOException {
        InputStream in = gzip ? new GZIPInputStream(stream) : stream;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (maxLength > 0 && out.size() + read > maxLength) {
                out.write(buffer, 0, maxLength - out.size());
                break;
            }
            out.write(buffer, 0, read);
        }
        realLength[0] = out.size();
        return out.toByteArray();
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isTextContent(String contentType) {
        return contentType != null && (contentType.startsWith("text/") || contentType.contains("json"));
    }

    /** A text body is kept as it came. */
    public static void normalizeText(byte[] bytes, int length) {
    }
}
