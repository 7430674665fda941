/*
 * Converts between hex strings and byte arrays and computes MD5 digests as lowercase hex. The two
 * MD5 helpers hash either a string's UTF-8 bytes or raw bytes, then pass the 16-byte digest to
 * bytesToHex, which yields 32 characters.
 */
package app.net;

import java.security.MessageDigest;

public final class HexUtil {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each pair of characters becomes one byte, high nibble first: "0aff" gives {0x0a, (byte)
     * 0xff}. Null or odd-length input throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hx) {
        if (hx == null || hx.length() % 2 == 1) throw new IllegalArgumentException("hexBinary needs to be even-length: " + hx);
        char[] c = hx.toCharArray();
        int cl = c.length;
        byte[] b = new byte[cl / 2];

        for (int i = 0; i < cl; i += 2) {
            b[i / 2] = (byte) ((Character.digit(c[i], 16) << 4) + Character.digit(c[i + 1], 16));
        }

        return b;
    }

    /**
     * Returns null for null or empty input, and also when the digest or the UTF-8 encoding is
     * unavailable, since every exception is caught.
     */
    public static String md5String(final String origin) {
        String result = null;
        try {
            if (origin == null || origin.length() == 0) {
                return result;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            result = bytesToHex(md.digest());
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Same contract as md5String, applied to the given bytes without any encoding step.
     */
    public static String md5Bytes(final byte[] origin) {
        String result = null;
        try {
            if (origin == null || origin.length == 0) {
                return result;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin);
            result = bytesToHex(md.digest());
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Maps each byte to two lowercase digits, high nibble first, over the whole array starting at
     * offset 0; null input throws NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {
        // bytes check
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }

        // bytes length and start offset
        int off = 0;
        int len = bytes.length;

        // offset and length check
        if (off < 0 || len < 0 || (off + len) > bytes.length) {
            throw new IndexOutOfBoundsException();
        }

        // hex chars
        char[] hexArray = HEX_DIGITS;
        char[] hexChars = new char[len * 2];

        // convert to hex char
        int index = 0;
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF treats the byte as unsigned: (byte) -1 becomes 255, so v >> 4 is
            // 15 and v & 0x0f is 15, giving "ff".
            int v = bytes[off + i] & 0xFF;
            hexChars[index++] = hexArray[v >> 4];
            hexChars[index++] = hexArray[v & 0x0f];
        }
        return new String(hexChars, 0, hexChars.length);
    }

}
