package app.ipc.bridge;

import java.nio.charset.StandardCharsets;

/** Helpers of the download engine's processes. */
public class ProcessUtils {

    /** The text's bytes, as Base64 decoding takes them. */
    public static byte[] prepareForDecode(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
