package app.sdk.download.downloader.engine.mime;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The mime types the downloader handles itself. */
public class MimeRegistry {
    public static final Set<String> types = new CopyOnWriteArraySet<>();

    public static void register(String mimeType) {
        types.add(mimeType);
    }
}
