package app.ipc.bridge;

import java.nio.charset.StandardCharsets;

/** Helpers of the download engine's processes. */
public class ProcessUtils {

    /** The text's bytes, as Base64 decoding takes them. */
    public static byte[] prepareForDecode(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Both engines take each call when the task process's engine runs beside the main one. */
    public static boolean shouldUseBothEngines() {
        return downloader.engine.EngineFactory.getEngine(true) != null && downloader.engine.EngineFactory.getEngine(false) != null;
    }

    /** The thread type of its ordinal, as it crosses the bridge. */
    public static downloader.service.app.extension.base.constants.ThreadType toThreadType(int ordinal) {
        return downloader.service.app.extension.base.constants.ThreadType.values()[ordinal];
    }

    public static void closeQuietly(java.io.Closeable[] closeables) {
        if (closeables == null) {
            return;
        }
        for (java.io.Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
