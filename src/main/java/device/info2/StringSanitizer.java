package device.info2;

/**
 * Cleans a collected value for the report: control characters are dropped; null stays null.
 */
public final class StringSanitizer {
    private StringSanitizer() {
    }

    public static String sanitize(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= ' ' && c != 127) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
