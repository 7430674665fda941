package app.http.call.mime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MimeUtils {
    private static final Pattern CHARSET = Pattern.compile("\\Wcharset=\\s*\"?([^\\s;\"]*)", Pattern.CASE_INSENSITIVE);

    private MimeUtils() {
    }

    /** The charset named in a mime type such as "text/plain; charset=utf-8", else the default. */
    public static String parseCharset(String mimeType, String defaultCharset) {
        Matcher match = CHARSET.matcher(mimeType);
        return match.find() ? match.group(1).replaceAll("[\"\\\\]", "") : defaultCharset;
    }
}
