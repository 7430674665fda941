package app.sdk.alog.logger.format;

/**
 * Turns one log argument into its text.
 */
public interface Formatter {
    String format(Object o);
}
