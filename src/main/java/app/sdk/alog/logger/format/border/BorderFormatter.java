package app.sdk.alog.logger.format.border;

import app.sdk.alog.logger.format.Formatter;

/**
 * Frames an array of lines in a box.
 */
public class BorderFormatter implements Formatter {
    @Override
    public String format(Object o) {
        String[] lines = (String[]) o;
        if (lines == null || lines.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("\u2554\u2550\u2550\u2550\n");
        for (String line : lines) {
            if (line != null) {
                sb.append("\u2551 ").append(line.replace("\n", "\n\u2551 ")).append("\n");
            }
        }
        return sb.append("\u255a\u2550\u2550\u2550").toString();
    }
}
