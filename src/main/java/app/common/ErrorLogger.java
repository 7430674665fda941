package app.common;

/**
 * Joins two parts of a message.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
