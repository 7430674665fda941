/*
 * Renders an array of stack frames as an indented tree of text lines, with one branch marker per
 * frame and a closing marker on the last.
 */
package logger.format.stacktrace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.alog.logger.format.Formatter;

public class StackTraceFormatter implements Formatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StackTraceFormatter() {
    }

    @Override
    public String format(Object o) {
        StackTraceElement[] elements = (StackTraceElement[]) o;
        // The cast above runs before the redirect check, so the argument must already be a
        // StackTraceElement array or null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{elements}, this, changeQuickRedirect, false, 5469);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder(256);
            // Null or empty input returns null, not an empty string.
            if (elements != null && elements.length != 0) {
                if (elements.length == 1) {
                    // A single frame goes on one line with a horizontal-bar marker and no leading
                    // newline.
                    return app.support.text.builder.StringBuilders.startBuilder("\t\u2500 ").append(elements[0].toString()).toString();
                } else {
                    int length = elements.length;
                    // Tree layout: every line but the last gets a branch marker, the last one a closing marker.
                    for (int i = 0; i < length; ++i) {
                        if (i == 0) {
                            // The multi-frame result starts with a newline, so the first frame
                            // also sits on its own line.
                            builder.append("\n");
                        }

                        // For frames a, b, c this yields "\n\t├ a\n\t├ b\n\t└ c", with no newline
                        // after the last frame.
                        if (i != length - 1) {
                            builder.append("\t\u251c ").append(elements[i].toString()).append("\n");
                        } else {
                            builder.append("\t\u2514 ").append(elements[i].toString());
                        }
                    }

                    return builder.toString();
                }
            } else {
                return null;
            }
        }
    }
}
