package device.info2;

/**
 * Helpers of the SDK: hex text to bytes, and whether an HTTP method carries a body.
 */
public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex == null ? 0 : hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static boolean isNonGetMethod(String method) {
        return !"GET".equals(method) && !"HEAD".equals(method);
    }
}
