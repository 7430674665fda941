package app.sdk.alog.logger.format.content;

import app.sdk.alog.logger.format.Formatter;

/**
 * A plain message is logged as it is.
 */
public class MessageFormatter implements Formatter {
    @Override
    public String format(Object o) {
        return String.valueOf(o);
    }
}
